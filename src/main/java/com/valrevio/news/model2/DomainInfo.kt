/*
 * Mutable record for a url with dn, df and image strings, hasBD and showAds flags and a mutable
 * blacklist of strings; toString prints every field.
 */
package com.valrevio.news.model2

data class DomainInfo(
    var url: String = "",
    var dn: String = "",
    var df: String = "",
    var image: String = "",
    var hasBD: Boolean = false,
    var showAds: Boolean = false,
    var blacklist: MutableList<String> = mutableListOf()
){
    override fun toString(): String {
        return "DomainInfo(url=$url, dn=$dn, df=$df, image=$image, hasBD=$hasBD, showAds=$showAds, blacklist=$blacklist)"
    }
}
