/*
 * Mutable holder pairing a list of Website items with an Int v.
 */
package com.valrevio.news.data

import com.valrevio.news.model2.Website

data class WebsiteData(
    var data: MutableList<Website> = mutableListOf(),
    var v: Int = 0
) {

}
