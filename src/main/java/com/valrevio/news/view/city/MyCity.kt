package com.valrevio.news.view.city

/**
 * One of the user's cities, a tab of the city screen.
 */
data class MyCity(var name: String = "")
