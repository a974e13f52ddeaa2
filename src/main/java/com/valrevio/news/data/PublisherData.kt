/*
 * Pairs a PublisherCategory list, pc, with a Publisher list and an integer v, defaulting to empty
 * lists and zero.
 */
package com.valrevio.news.data

import com.valrevio.news.model2.Publisher
import com.valrevio.news.model2.PublisherCategory

data class PublisherData(
    var pc: List<PublisherCategory> = mutableListOf(),
    var publisher: List<Publisher> = mutableListOf(),
    var v: Int = 0
)
