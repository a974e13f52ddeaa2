/*
 * Keeps a podcast playlist's station list in LiveData and marks which entry is playing. loadList
 * reads the playlist's podcasts from the database off the main thread, turns them into
 * RadioStation items and metadata, hands the metadata to the application object and posts the
 * stations. The two session observers rebuild the list from the current items whenever the
 * playback state or now-playing metadata changes. startObserving and stopObserving attach and
 * detach these observers, and isDetached turns a late callback into a no-op. onCleared detaches
 * the observers and cancels the coroutine job.
 */
package com.valrevio.radio.UI.viewmodels

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.media.model.RadioStation
import app.core.media.session.EMPTY_PLAYBACK_STATE
import app.core.media.session.MediaSessionConnection
import com.valrevio.news.VCHApplication
import com.valrevio.radio.media.extensions.fillMetadata
import com.valrevio.radio.media.extensions.fillStation
import com.valrevio.radio.radiodb.RadioDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PodcastMediaItemFragmentViewModel internal constructor(
    app: android.app.Application,
    playlistId: String,
    mediaSessionConnection: MediaSessionConnection
) : AndroidViewModel(app) {

    val items = MutableLiveData<List<RadioStation>>()
    private val mediaConnection = mediaSessionConnection
    private val playlistId = playlistId

    /**
     * With a SupervisorJob, a failing load does not cancel the scope's other children; the job is
     * cancelled in onCleared, which stops any pending loadList.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    var isDetached = false
        private set

    /**
     * Lazy, so the database instance is fetched only when loadList first runs.
     */
    private val database by lazy { RadioDatabase.getInstance(getApplication()) }


    /**
     * State changes reach the list only after this call; pair it with stopObserving, since
     * observeForever is not tied to a lifecycle.
     */
    fun startObserving() {
        isDetached = false
        mediaConnection.playbackState.observeForever(playbackStateObserver)
        mediaConnection.nowPlaying.observeForever(mediaMetadataObserver)
    }

    fun stopObserving() {
        isDetached = true
        mediaConnection.playbackState.removeObserver(playbackStateObserver)
        mediaConnection.nowPlaying.removeObserver(mediaMetadataObserver)
    }

    override fun onCleared() {
        stopObserving()
        job.cancel()
    }

    fun loadList() {
        scope.launch {
            // Only the query runs on Dispatchers.Default; the launch stays on Main, so the mapping
            // and posting below happen on the main thread.
            val podcasts = async(Dispatchers.Default) {
                database.podcastDao().getByPlaylist(playlistId)
        }.await()

            val stations = podcasts.map {
                RadioStation().apply {
                    fillStation(this, it)
                    // Every station's album is set to the playlist id, after fillStation has run.
                    album = playlistId
                }
            }

            val metadataList = stations.map { station ->
                MediaMetadataCompat.Builder().apply {
                    fillMetadata(station)
                }.build()
            }
                // The metadata is handed over under playlistId before the list is posted; if
                // getInstance returns null this step is skipped and the stations are still posted.
                VCHApplication.getInstance()?.putPlaylist(playlistId, metadataList)
                items.postValue(stations)
        }
    }

    /**
     * If the current media id is "a" and the state is PLAYING, only the station with id "a" gets
     * playbackRes true; in any other state every copy gets false. Before items has a value this
     * returns an empty list.
     */
    private fun buildPlaylistItems(stateIn: PlaybackStateCompat, metadata: MediaMetadataCompat) =
        items.value?.map { radioStation ->
            radioStation.copy(
                playbackRes =
                    radioStation.id == metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) &&
                            stateIn.state == PlaybackStateCompat.STATE_PLAYING
            )
        } ?: listOf()

    private val playbackStateObserver = object : Observer<PlaybackStateCompat> {
        override fun onChanged(stateIn: PlaybackStateCompat?) {

            // Stops a callback that is already queued after stopObserving from rewriting the list.
            if (isDetached) return

            val state = stateIn ?: return
            VCHApplication.getInstance()?.updatePlaylistState(state, playlistId)

            val metadata = mediaConnection.nowPlaying.value ?: MediaMetadataCompat.Builder().build()

            // Assigned with setValue, which LiveData allows only on the main thread, where these
            // observer callbacks are delivered.
            items.value = buildPlaylistItems(stateIn, metadata)
        }
    }

    private val mediaMetadataObserver = object : Observer<MediaMetadataCompat> {
        override fun onChanged(newMetadata: MediaMetadataCompat?) {
            // Null metadata returns before the assignment, so the list stays as it was, while a
            // missing state falls back to EMPTY_PLAYBACK_STATE.
            if (isDetached) return
            items.value = buildPlaylistItems(
                mediaConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE,
                newMetadata ?: return
            )
        }
    }

    /** The forms the Java observers and providers beside this class call its members in. */
    companion object {
        @JvmStatic
        fun getMediaConnection(viewModel: PodcastMediaItemFragmentViewModel) = viewModel.mediaConnection

        @JvmStatic
        fun buildItems(viewModel: PodcastMediaItemFragmentViewModel, state: PlaybackStateCompat, metadata: MediaMetadataCompat) =
            viewModel.buildPlaylistItems(state, metadata)

        /**
         * getApplication is generic, so the declared return type fixes it as Application for Java
         * callers.
         */
        @JvmStatic
        fun getAppContext(viewModel: PodcastMediaItemFragmentViewModel): android.app.Application = viewModel.getApplication()
    }
}
