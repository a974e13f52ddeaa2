package com.valrevio.news.data

import com.valrevio.news.model2.Menu2

/**
 * hashCode reads mutable fields, so changing one misplaces the instance in hash sets.
 */
data class MenuData(
    var data: List<Menu2> = mutableListOf(),
    var v: Int = 0
)
