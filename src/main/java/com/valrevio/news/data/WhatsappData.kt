/*
 * Pairs an Int v with WhatsappShare lists keyed by String, both empty or zero by default.
 */
package com.valrevio.news.data

import com.valrevio.news.model2.WhatsappShare

data class WhatsappData(
    var v: Int = 0,
    var wdata: Map<String, List<WhatsappShare>> = hashMapOf()
) {

}
