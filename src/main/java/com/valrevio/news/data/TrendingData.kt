/*
 * Mutable holder pairing a list of Section items with an Int v.
 */
package com.valrevio.news.data

import com.valrevio.news.model2.Section

data class TrendingData(
    var data: MutableList<Section> = mutableListOf(),
    var v: Int = 0
) {

}
