/*
 * Three strings and a list of URLs, all mutable and empty by default.
 */
package com.valrevio.news.model2

data class NewsCategory(
    var id: String = "",
    var dn: String = "",
    var fsdbDocumentId: String = "",
    var urls: List<String> = ArrayList()
)
