/*
 * Mutable flag and list of integer positions, inactive and empty by default.
 */
package com.valrevio.news.model2

data class ListAdData(
    var id: Int = 0,
    var active: Boolean = false,
    var positions: List<Int> = emptyList()
)
