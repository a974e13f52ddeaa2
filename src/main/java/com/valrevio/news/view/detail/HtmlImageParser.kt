package com.valrevio.news.view.detail

import org.jsoup.Jsoup

/** The pictures of an article body. */
object HtmlImageParser {
    /** The sources of the body's img tags, in page order, each once. */
    fun extractImages(html: String): ArrayList<String> =
        Jsoup.parse(html).select("img[src]").map { it.attr("src").trim() }.filter { it.isNotEmpty() }.distinct().toCollection(ArrayList())
}
