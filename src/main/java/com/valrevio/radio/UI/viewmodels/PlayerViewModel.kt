/*
 * Turns the media session's playback state and now-playing metadata into LiveData values that a
 * player screen can bind to: the control icon, a buffering flag, the visibility of the playing,
 * next and previous controls, the current item and an estimated position. Both session observers
 * pass their data to applyState, which recomputes every value from the latest state plus metadata,
 * so a change to either one refreshes the whole set. A main-thread Handler loop reads the cached
 * playbackState every 100 ms to estimate the position. The init block registers the observers and
 * starts the loop; onCleared unregisters them and clears active, which ends the loop.
 */
package com.valrevio.radio.UI.viewmodels

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.media.session.EMPTY_PLAYBACK_STATE
import app.core.media.session.MediaSessionConnection
import com.androidlive.news.br.R
import com.valrevio.radio.media.extensions.MediaUriHelper

class PlayerViewModel internal constructor(
        app: android.app.Application,
        mediaSessionConnection: MediaSessionConnection
) : AndroidViewModel(app) {

    /**
     * Bound to the main looper, so PositionUpdater runs on the UI thread, the same thread on which
     * LiveData delivers observer callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val mediaConnection : MediaSessionConnection = mediaSessionConnection

    internal val loading = MutableLiveData<Boolean>()

    /**
     * Written by playbackStateObserver and read by mediaMetadataObserver and PositionUpdater; it
     * starts as EMPTY_PLAYBACK_STATE so both can work before the session reports anything.
     */
    private var playbackState: PlaybackStateCompat = EMPTY_PLAYBACK_STATE
    internal val currentItem = MutableLiveData<NowPlayingMetadata>()
    internal val position = MutableLiveData<Long>().apply { postValue(0L) }

    internal val albumIcon = MutableLiveData<Int>().apply {postValue(R.drawable.ic_album_black_24dp)}
    internal val buffering = MutableLiveData<Boolean>().apply {postValue(true)}

    internal val nextVisible = MutableLiveData<Int>().apply { postValue(View.INVISIBLE) }
    internal val previousVisible = MutableLiveData<Int>().apply { postValue(View.INVISIBLE)}

    internal val playingVisible = MutableLiveData<Int>().apply { postValue(View.INVISIBLE)}



    /**
     * Once this is false, PositionUpdater stops rescheduling itself, so the loop ends at its next
     * tick.
     */
    private var active = true


    override fun onCleared() {
        super.onCleared()
        // Needed because observeForever registrations are not tied to a lifecycle; without
        // removal, the session LiveData would keep calling into a cleared view model.
        mediaConnection.playbackState.removeObserver(playbackStateObserver)
        mediaConnection.nowPlaying.removeObserver(mediaMetadataObserver)
        active = false
    }

    private val playbackStateObserver = object : Observer<PlaybackStateCompat> {
        override fun onChanged(newPlaybackState: PlaybackStateCompat?) {
            playbackState = newPlaybackState ?: EMPTY_PLAYBACK_STATE

            // Metadata is read from the connection instead of being cached, so a new state is
            // combined with whatever item is current. When none is set, an empty metadata object
            // is used; its duration reads as 0, so applyState posts no current item from it.
            val metadata = mediaConnection.nowPlaying.value
            val fake = MediaMetadataCompat.Builder().build()
            applyState(playbackState, metadata ?: fake)
        }
    }

    private val mediaMetadataObserver = object : Observer<MediaMetadataCompat> {
        override fun onChanged(newMetadata: MediaMetadataCompat?) {
            applyState(playbackState, newMetadata ?: MediaMetadataCompat.Builder().build())
        }
    }

    private fun postPositionUpdate() = handler.postDelayed(PositionUpdater(), 100)

    private fun applyState(stateIn: PlaybackStateCompat, metadata : MediaMetadataCompat) {
        // MediaMetadataCompat.getLong returns 0 for a missing key, so an item with no duration,
        // including the empty metadata built by the observers, leaves currentItem unchanged here.
        val durationAvailable = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) != 0L

        if(durationAvailable){
            currentItem.postValue(NowPlayingMetadata(
                    metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID),
                    MediaUriHelper.parse(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)),
                    MediaUriHelper.parse(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)),
                    metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)?.trim(),
                    metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)?.trim(),
                    NowPlayingMetadata.formatDuration(getApplication(),
                            metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)),
                    metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            ))
        }

        // If the duration branch above also ran, both postValue calls land before delivery and
        // LiveData keeps only the last one, so observers see the error title.
        if(stateIn.state == PlaybackStateCompat.STATE_ERROR){
            currentItem.postValue(NowPlayingMetadata(
                    metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID),
                    MediaUriHelper.parse(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)),
                    MediaUriHelper.parse(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)),
                    "Error!! - " + metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)?.trim() + " - Please try again later",
                    metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)?.trim(),
                    NowPlayingMetadata.formatDuration(getApplication(),
                            metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)),
                    metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            ))
        }



        // Pause drawable for the BUFFERING and PLAYING states, play drawable for every other
        // state.
        albumIcon.postValue(if(stateIn.state == PlaybackStateCompat.STATE_BUFFERING || stateIn.state == PlaybackStateCompat.STATE_PLAYING){
            R.drawable.exo_controls_pause
        }else{
            R.drawable.exo_controls_play
        })

        buffering.postValue(stateIn.state == PlaybackStateCompat.STATE_BUFFERING)

        playingVisible.postValue(if (stateIn.state == PlaybackStateCompat.STATE_PLAYING) View.VISIBLE else View.INVISIBLE)

        // actions is a bit mask: if it contains ACTION_SKIP_TO_NEXT but not
        // ACTION_SKIP_TO_PREVIOUS, only the next control becomes visible.
        nextVisible.postValue(if (stateIn.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT != 0L)
            View.VISIBLE else View.INVISIBLE)

        previousVisible.postValue(if (stateIn.actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS != 0L)
            View.VISIBLE else View.INVISIBLE)
    }

    private inner class PositionUpdater : Runnable {
        override fun run() {
            if (active) {
                if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    // Estimates the position from the last reported one: a position of 5000 ms
                    // reported 2000 ms ago at speed 1.0 gives 7000, and at speed 0.5 gives 6000.
                    position.postValue(
                            (playbackState.position + (SystemClock.elapsedRealtime() -
                                    playbackState.lastPositionUpdateTime) *
                                    playbackState.playbackSpeed).toLong()
                    )
                }
                // Reschedules even when not playing, so updates resume as soon as the state turns
                // to PLAYING.
                postPositionUpdate()
            }
        }
    }

    /**
     * Placed after the observer properties because Kotlin runs initializers in declaration order;
     * registering them earlier would pass observers that are not yet set.
     */
    init {
        mediaConnection.playbackState.observeForever(playbackStateObserver)
        mediaConnection.nowPlaying.observeForever(mediaMetadataObserver)
        postPositionUpdate()
    }

    /** The forms the Java observers beside this class call its members in. */
    fun getLoading() = loading

    fun getPosition() = position

    companion object {
        @JvmStatic
        fun getPlaybackState(viewModel: PlayerViewModel) = viewModel.playbackState

        @JvmStatic
        fun setPlaybackState(viewModel: PlayerViewModel, state: PlaybackStateCompat) {
            // Replaces the cached state without running applyState, so only PositionUpdater and
            // the next metadata change see it.
            viewModel.playbackState = state
        }

        @JvmStatic
        fun applyStateFrom(viewModel: PlayerViewModel, state: PlaybackStateCompat, metadata: MediaMetadataCompat) =
            viewModel.applyState(state, metadata)

        @JvmStatic
        fun isActive(viewModel: PlayerViewModel) = viewModel.active

        /**
         * Each call starts another 100 ms chain beside the one that init already started; every
         * chain stops once active is false.
         */
        @JvmStatic
        fun startPositionUpdates(viewModel: PlayerViewModel) = viewModel.postPositionUpdate()
    }
}
