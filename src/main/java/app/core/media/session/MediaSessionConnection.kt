/*
 * Builds one MediaBrowserCompat per process and connects at once. When the connection comes up, a
 * MediaControllerCompat is made from the session token, and its callback posts each state and
 * metadata change into the two LiveData, with nulls replaced by the placeholders. switchPlaylist
 * moves a browse subscription, and getInstance hands every caller the same connection.
 */
package app.core.media.session

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData

/** The state of a session that plays nothing. */
val EMPTY_PLAYBACK_STATE: PlaybackStateCompat = PlaybackStateCompat.Builder()
    .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
    .build()

/** The metadata of a session that plays nothing: an empty media id. */
val NOTHING_PLAYING: MediaMetadataCompat = MediaMetadataCompat.Builder()
    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0)
    .build()

/** The placeholders above, in the form the Java observers call them. */
object PlaybackStates {
    // JvmStatic lets Java call PlaybackStates.emptyPlaybackState() without going through INSTANCE.
    @JvmStatic
    fun emptyPlaybackState() = EMPTY_PLAYBACK_STATE

    @JvmStatic
    fun nothingPlaying() = NOTHING_PLAYING
}

/**
 * The app's one connection to the media browser service: it connects on creation and mirrors the
 * session's playback state and metadata into LiveData; commands go through [transportControls].
 */
class MediaSessionConnection(context: Context, serviceComponent: ComponentName) {
    /**
     * postValue lets the object be built off the main thread; until the post runs, value reads
     * null rather than the placeholder.
     */
    val playbackState = MutableLiveData<PlaybackStateCompat>().apply { postValue(EMPTY_PLAYBACK_STATE) }
    val nowPlaying = MutableLiveData<MediaMetadataCompat>().apply { postValue(NOTHING_PLAYING) }

    /** The station lists' name for [nowPlaying]. */
    val metadata get() = nowPlaying

    /** Usable once the browser is connected. */
    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    /**
     * Set only in onConnected, so reading transportControls before the connection throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaController: MediaControllerCompat
    private val mediaBrowser = MediaBrowserCompat(context, serviceComponent, ConnectionCallback(context), null)
        .apply { connect() }

    /** Moves the subscription from the playlist played so far (none when empty) to the new one. */
    fun switchPlaylist(oldPlaylistId: String?, newPlaylistId: String, callback: MediaBrowserCompat.SubscriptionCallback) {
        // Unsubscribing first stops the old playlist's callback before the new subscription starts
        // receiving children.
        if (!oldPlaylistId.isNullOrEmpty()) mediaBrowser.unsubscribe(oldPlaylistId)
        mediaBrowser.subscribe(newPlaylistId, callback)
    }

    private inner class ConnectionCallback(private val context: Context) : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            // The session token exists only once connected, which is why the controller is made
            // here and not in the constructor.
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(ControllerCallback())
            }
        }
    }

    private inner class ControllerCallback : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            playbackState.postValue(state ?: EMPTY_PLAYBACK_STATE)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            // Metadata without a media id counts as nothing playing, so observers can read the id
            // without a null check.
            nowPlaying.postValue(metadata?.takeIf { it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null } ?: NOTHING_PLAYING)
        }
    }

    companion object {
        @Volatile
        private var instance: MediaSessionConnection? = null

        /**
         * Double-checked under the volatile field: only the first call's context and component are
         * used, and the arguments of later calls are ignored.
         */
        fun getInstance(context: Context, serviceComponent: ComponentName): MediaSessionConnection =
            instance ?: synchronized(this) {
                instance ?: MediaSessionConnection(context, serviceComponent).also { instance = it }
            }
    }
}
