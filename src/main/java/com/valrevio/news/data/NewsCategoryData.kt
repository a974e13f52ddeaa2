/*
 * Wraps a NewsCategory list with an integer v, defaulting to empty and zero.
 */
package com.valrevio.news.data

import com.valrevio.news.model2.NewsCategory

data class NewsCategoryData(
    var data: List<NewsCategory> = mutableListOf(),
    var v: Int = 0
)
