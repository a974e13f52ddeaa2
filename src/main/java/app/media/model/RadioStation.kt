/*
 * Describes one playable radio station and supplies a DiffUtil callback that lets a list adapter
 * detect changed stations, with a payload for playback-only changes.
 */
package app.media.model

import androidx.recyclerview.widget.DiffUtil

data class RadioStation(
    var id: String = "",
    var mediaLink: String = "",
    var thumbnail: String = "",
    var title: String = "",
    var album: String? = "",
    var playbackRes: Boolean = false
) {
    companion object {
        // Change payload sent when only the playback state of a station differs
        const val PLAYBACK_RES_CHANGED = 1
        val diffCallback = object : DiffUtil.ItemCallback<RadioStation>() {
            // Only id and playbackRes count, so a changed title or thumbnail alone triggers no
            // rebind.
            override fun areContentsTheSame(oldItem: RadioStation, newItem: RadioStation): Boolean {
                return oldItem.id == newItem.id &&
                        oldItem.playbackRes == newItem.playbackRes
            }

            override fun areItemsTheSame(oldItem: RadioStation, newItem: RadioStation): Boolean {
                return oldItem.id == newItem.id
            }

            // DiffUtil asks this only when contents differ, which here means playbackRes flipped.
            override fun getChangePayload(oldItem: RadioStation, newItem: RadioStation): Int? {
                return if (oldItem.playbackRes != newItem.playbackRes) PLAYBACK_RES_CHANGED
                else null
            }
        }
    }
}
