/*
 * Every field has a default: image starts null, and urls starts as a new empty list for each
 * instance.
 */
package com.valrevio.news.model2

data class Gallery(
    var id: String = "",
    var dn: String? = "",
    var fsdbDocumentId: String = "",
    var image:String? = null,
    var urls: MutableList<String> = mutableListOf()
)
