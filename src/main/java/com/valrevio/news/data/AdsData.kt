/*
 * Bundles Banner items with an active flag, a positions list and v; all start empty, false or
 * zero.
 */
package com.valrevio.news.data

import com.valrevio.news.model2.Banner

data class AdsData(
    var data: List<Banner> = mutableListOf(),
    var active: Boolean = false,
    var positions: List<Int> = emptyList(),
    var v: Int = 0
)
