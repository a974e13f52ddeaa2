/*
 * Wraps a HomeHeader list with an integer v, defaulting to empty and zero.
 */
package com.valrevio.news.data

import com.valrevio.news.model2.HomeHeader

data class HomeHeaderData(
    var data: List<HomeHeader> = mutableListOf(),
    var v: Int = 0
)
