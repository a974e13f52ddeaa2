/*
 * Mutable record in which every property has a default; the two URL fields start as empty strings,
 * while the other nullable strings start as null.
 */
package com.valrevio.news.model2

data class HomeHeader(
    var id: Int = 0,
    var bgColor: String? = null,
    var bgImage: String? = null,
    var detail: String? = null,
    var type: Int = 0,
    var icon: String? = null,
    var url: String? = "",
    var title: String? = null,
    var trendingURL: String? = "",
    var days: List<Int> = ArrayList(),
    var time: List<Int> = ArrayList()
)
