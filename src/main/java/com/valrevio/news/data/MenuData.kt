/*
 * Wraps a Menu list with an integer v, defaulting to empty and zero.
 */
package com.valrevio.news.data

import com.valrevio.news.model2.Menu

data class MenuData(
    var data: List<Menu> = mutableListOf(),
    var v: Int = 0
)
