/*
 * Pairs a mutable list of radio categories with an integer v.
 */
package app.media.model

data class RadioData(
    var data: MutableList<RadioCategory> = mutableListOf(),
    var v: Int = 0
)
