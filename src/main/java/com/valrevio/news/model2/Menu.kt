/*
 * Mutable entry whose type defaults to -1 and whose strings default to empty.
 */
package com.valrevio.news.model2

data class Menu(
    var dn: String = "",
    var data: String = "",
    var icon: String = "",
    var type: Int = -1,
    var url: String = ""
)
