/*
 * Wraps a DomainInfo list with an integer v, defaulting to empty and zero.
 */
package com.valrevio.news.data

import com.valrevio.news.model2.DomainInfo

data class DomainInfoData(
    var data: List<DomainInfo> = mutableListOf(),
    var v: Int = 0
)
