/*
 * Mutable record of four strings, where only title can never hold null.
 */
package com.valrevio.news.model2

data class Favorite(
    var title: String = "",
    var link: String? = "",
    var image: String? = "",
    var description: String? = ""
)
