/*
 * Wraps a LiveTV list with an integer v, defaulting to empty and zero.
 */
package com.valrevio.news.data

import com.valrevio.news.model2.LiveTV

data class LiveTVData(
    var data: List<LiveTV> = mutableListOf(),
    var v: Int = 0
)
