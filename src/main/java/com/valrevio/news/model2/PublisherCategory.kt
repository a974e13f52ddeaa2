/*
 * Groups a list of Publisher entries under an id and dn; it does not implement Parcelable.
 */
package com.valrevio.news.model2

data class PublisherCategory(
    var id: Int = 0,
    var dn: String = "",
    var publisher: MutableList<Publisher> = arrayListOf()
) {
    override fun toString(): String {
        return "PublisherCategory(id=$id, dn=$dn, publisher=$publisher)"
    }
}
