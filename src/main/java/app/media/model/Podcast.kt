/*
 * Holds one podcast news item; all fields except id accept null, though each defaults to empty.
 */
package app.media.model

data class Podcast(
    val id: String = "",
    val audiourl: String? = "",
    val image: String? = "",
    val language: String? = "",
    val newscategory: String? = "",
    val pubdatetime: String? = "",
    val regionname: String? = "",
    val servertime: String? = "",
    val title: String? = ""
)
