/*
 * Wraps a StateInfo list with an integer v, defaulting to empty and zero.
 */
package com.valrevio.news.data

import com.valrevio.news.model2.StateInfo

data class StateData(
    var data: List<StateInfo> = mutableListOf(),
    var v: Int = 0
)
