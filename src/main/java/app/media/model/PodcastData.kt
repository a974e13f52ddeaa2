/*
 * Wraps a mutable list of podcast items under news, empty by default.
 */
package app.media.model

data class PodcastData(
    val news: MutableList<Podcast> = mutableListOf()
)
