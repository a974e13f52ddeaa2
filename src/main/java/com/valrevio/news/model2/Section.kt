/*
 * Section record with mutable fields; toString returns only dn, so printing a section shows that
 * text.
 */
package com.valrevio.news.model2

data class Section(
    var id: String =  "",
    var dn: String = "",
    var fsdbDocumentId: String? = null,
    var urls: MutableList<String> = mutableListOf()
) {
    override fun toString(): String {
        return dn
    }
}
