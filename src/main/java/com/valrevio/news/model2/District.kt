/*
 * Mutable record of districtName, districtNameHindi and a mutable list of url strings, with a
 * toString that prints every field.
 */
package com.valrevio.news.model2

data class District(
    var districtName: String = "",
    var districtNameHindi: String = "",
    var urls: MutableList<String> = mutableListOf()
) {

    override fun toString(): String {
        return "District(districtName=$districtName, districtNameHindi=$districtNameHindi, urls=$urls)"
    }

}
