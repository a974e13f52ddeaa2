/*
 * Groups radio stations by category; the reassignable station list may be null.
 */
package app.media.model

data class RadioCategory(
    val id: String = "",
    val categoryName: String? = "",
    var radioStationList: MutableList<RadioStation>? = mutableListOf(),
    val url: String? = ""
)
