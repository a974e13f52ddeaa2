/*
 * Mutable entry whose strings default to empty and whose selection flag starts false.
 */
package com.valrevio.news.model2

data class LiveTV(
    var id: Int = 0,
    var dn: String = "",
    var url: String = "",
    var image: String = "",
    var isSelected: Boolean = false
)
