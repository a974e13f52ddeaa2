/*
 * Loads one playlist's radio stations from the local radio database, publishes them as LiveData,
 * and marks which station is playing. loadList reads the playlist on the IO dispatcher and hands
 * each station's metadata to the application under playlistId. It then posts the list.
 * markPlayingStations builds flagged copies from that posted list and the session's current state
 * and metadata. Both observers are attached with observeForever, so they stay attached until
 * stopObserving runs; onCleared calls it and also cancels the load job.
 */
package com.valrevio.radio.UI.viewmodels

import android.app.Application
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.valrevio.news.VCHApplication
import com.valrevio.radio.media.extensions.from
import com.valrevio.radio.radiodb.RadioDatabase
import app.core.media.session.MediaSessionConnection
import app.media.model.RadioStation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MediaItemFragmentViewModel(private val app: Application, private val playlistId: String, private val mediaSessionConnection: MediaSessionConnection) : AndroidViewModel(app) {
    /**
     * Records whether the two observers are currently attached to the session connection.
     */
    var isObserving = false
        private set
    /**
     * A SupervisorJob, so one failed child does not cancel the scope. onCleared cancels it, which
     * also stops a pending loadList.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    val radioStations = MutableLiveData<List<RadioStation>>()
    private val radioDatabase: RadioDatabase by lazy {
        RadioDatabaseProvider(this).invoke()
    }
    private val playbackStateObserver: GroupPlaybackStateObserver = GroupPlaybackStateObserver(this)
    private val metadataObserver: GroupMetadataObserver = GroupMetadataObserver(this)

    fun markPlayingStations(state: PlaybackStateCompat, metadata: MediaMetadataCompat): List<RadioStation> {
        return markPlayingStation(state, metadata)
    }

    /**
     * Returns copies rather than changing the held stations. Example: metadata media id "a" with
     * STATE_PLAYING flags only the station whose id is "a"; the same id while paused flags none.
     * With no list loaded yet, the result is empty.
     */
    private fun markPlayingStation(state: PlaybackStateCompat, metadata: MediaMetadataCompat): List<RadioStation> {
        return radioStations.value?.map {
            it.copy(playbackRes = it.id == metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) && state.state == PlaybackStateCompat.STATE_PLAYING)
        } ?: emptyList<RadioStation>()
    }

    fun loadList() {
        scope.launch {
            val stations = async(Dispatchers.IO) {
                radioDatabase.getRadioStationDao().getPlaylist(playlistId).radioStationList
            }.await()
            // Each station's album is set to playlistId before its metadata is built, so the
            // posted stations carry that album too.
            val mediaMetadataList = stations!!.map {
                it.album = playlistId
                MediaMetadataCompat.Builder().apply { from(it) }.build()
            }.toMutableList()
            VCHApplication.getInstance()?.putPlaylist(playlistId, mediaMetadataList)
            // Posted only after the application holds this playlist's metadata.
            radioStations.postValue(stations)
        }
    }

    fun startObserving() {
        mediaSessionConnection.playbackState.observeForever(playbackStateObserver)
        mediaSessionConnection.metadata.observeForever(metadataObserver)
        isObserving = true
    }

    fun stopObserving() {
        mediaSessionConnection.playbackState.removeObserver(playbackStateObserver)
        mediaSessionConnection.metadata.removeObserver(metadataObserver)
        isObserving = false
    }

    override fun onCleared() {
        // No lifecycle removes observers added with observeForever, so they must be detached here.
        stopObserving()
        job.cancel()
    }

    /** The forms the Java observers and providers beside this class call its members in. */
    companion object {
        @JvmStatic
        fun getMediaSessionConnection(viewModel: MediaItemFragmentViewModel) = viewModel.mediaSessionConnection

        @JvmStatic
        fun markPlayingStations(viewModel: MediaItemFragmentViewModel, state: PlaybackStateCompat, metadata: MediaMetadataCompat) =
            viewModel.markPlayingStations(state, metadata)

        @JvmStatic
        fun getApp(viewModel: MediaItemFragmentViewModel) = viewModel.app
    }
}
