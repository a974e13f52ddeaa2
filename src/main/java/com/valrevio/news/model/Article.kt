/*
 * Holds one news item's fields, all with empty, zero or false defaults, as a Serializable data
 * class.
 */
package com.valrevio.news.model

import java.io.Serializable

data class Article(
    var title: String? = "",
    var author: String? = "",
    var link: String? = "",
    var pubDate: String? = "",
    var pubDateLong: Long? = 0,
    var description: String? = "",
    var content: String? = "",
    var image: String? = "",
    var loadAd: Boolean = false,
    private var categories: List<String>? = ArrayList()
) : Serializable {
    /**
     * The text leaves out pubDateLong and categories.
     */
    override fun toString(): String {
        return "Article{title='$title', author='$author', link='$link', pubDate=$pubDate, description='$description', content='$content', image='$image', loadAd=$loadAd'}"
    }
}
