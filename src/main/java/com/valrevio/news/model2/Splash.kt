/*
 * Holds a splash entry's id, v, url, dn, optional color and a duration that defaults to 1000.
 */
package com.valrevio.news.model2

data class Splash(
    var id: Int = 0,
    var v: Int = 0,
    var url: String = "",
    var dn: String = "",
    var color: String? = null,
    var duration: Long = 1000
) {
    override fun toString(): String {
        return "Splash(id=$id, v=$v, url=$url, dn=$dn, color=$color, duration=$duration)"
    }
}
