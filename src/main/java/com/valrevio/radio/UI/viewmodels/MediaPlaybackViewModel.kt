/*
 * Drives playback of radio stations through a media session connection and keeps the stored
 * station list in step with a remote "Radio" document. Taps go through onItemClicked to
 * playMediaItem, which pauses or resumes the item already loaded in the session or starts a new
 * one. When the stored "playlist_id" preference differs from playlistId, it also switches the
 * session's playlist. togglePlayback, seekTo and the skip methods read the same playback state and
 * act only while an item is buffering, playing or paused. fetchRadioStations replaces all stored
 * stations and records the document version only when the fetched data is not empty.
 */
package com.valrevio.radio.UI.viewmodels

import android.app.Application
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valrevio.news.db.dao.LocalDocumentVersionDao
import com.valrevio.news.model2.LocalDocumentVersion
import com.valrevio.news.util.Analytics
import com.valrevio.news.util.CityPreferences
import app.core.AppDataHandler
import app.media.model.RadioCategory
import app.media.model.RadioData
import app.media.model.RadioStation
import app.core.media.session.MediaSessionConnection
import kotlinx.coroutines.launch

class MediaPlaybackViewModel(application: Application, private val mediaSessionConnection: MediaSessionConnection) : AndroidViewModel(application) {
    /**
     * Created on first use; fetchRadioStations writes the synced document version through it.
     */
    val database: LocalDocumentVersionDao by lazy { DatabaseProvider.INSTANCE.invoke() }
    val radioStations: LiveData<List<RadioCategory>> by lazy {
        RadioListSupplier(application).invoke()
    }
    private val subscriptionCallback: MediaChildrenCallback = MediaChildrenCallback()

    /**
     * The playlist this screen shows. playMediaItem compares it with the stored "playlist_id"
     * preference to decide whether the session must switch playlists.
     */
    var playlistId = "0"
    val clickedItem = MutableLiveData<RadioStation>()

    companion object {
        // Keys for the extras bundle that playMediaItem passes with playFromMediaId: the tapped
        // item's queue position and a flag marking a new playlist.
        private const val QUEUE_POSITION_KEY = "MEDIA_QUEUE_POSITION"
        private const val NEW_PLAYLIST_KEY = "QUEUE_NEW_PLAYLIST"
    }

    init {
        // Runs once when the model is created, inside viewModelScope, so it is cancelled when the
        // model is cleared.
        viewModelScope.launch { RadioTabLoadCoroutine(this@MediaPlaybackViewModel).invokeSuspend() }
    }

    override fun onCleared() {
        super.onCleared()
        // With the stored id emptied, the next playMediaItem that starts an item sees a mismatch
        // (unless playlistId is empty) and switches the playlist.
        CityPreferences.putString("playlist_id", "")
    }

    suspend fun fetchRadioStations(newVersion: Int = -1) {
        val documentSnapshot = AppDataHandler.fetchDocumentFromDb1("Radio")
        var radioData: RadioData? = null
        if (documentSnapshot != null) {
            // A parse failure is only logged: radioData stays null and nothing in the database
            // changes.
            try {
                radioData = documentSnapshot.toObject(RadioData::class.java)
            } catch (e: Exception) {
                Analytics.logFirestoreSyncError("Firestore_Database_Radio_Parsing_Error")
            }
            if (radioData != null) {
                Analytics.logFirestoreSync("Firestore_Database_Success_Radio_" + radioData.v)
                // An empty data list leaves the stored stations and the recorded version untouched
                // instead of wiping them.
                if (radioData.data.isNotEmpty()) {
                    val radioStationDao = AppDataHandler.getRadioDatabase().getRadioStationDao()
                    // Clear, then insert, so the table holds exactly the fetched stations; the
                    // version row is written only after both.
                    radioStationDao.clear()
                    radioStationDao.insert(radioData.data)
                    val localDocumentVersion = LocalDocumentVersion()
                    localDocumentVersion.id = "Radio"
                    localDocumentVersion.v = radioData.v
                    database.insert(localDocumentVersion)
                }
            }
        }
    }

    fun onItemClicked(clickedItem: RadioStation, position: Int) {
        // toggle is false, so tapping the item that is already playing keeps it playing rather
        // than pausing it.
        playMediaItem(clickedItem, position, false)
        this.clickedItem.postValue(clickedItem)
    }

    fun playMediaItem(mediaItem: RadioStation, queuePosition: Int, toggle: Boolean) {
        val mediaControllerMetadata = mediaSessionConnection.metadata.value
        val transportControls = mediaSessionConnection.transportControls
        val playbackState = mediaSessionConnection.playbackState.value
        val bundle = Bundle()
        bundle.putInt(QUEUE_POSITION_KEY, queuePosition)
        var mediaIsActive = false
        // Buffering, playing and paused each count as a loaded item that the controls can act on.
        if (playbackState != null && (playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING || playbackState.state == PlaybackStateCompat.STATE_PAUSED)) {
            mediaIsActive = true
        }
        // The same item is already loaded, so the code only pauses or resumes it and never
        // restarts it. Afterwards it stores this playlist and logs the view.
        if (mediaItem.id == mediaControllerMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) && mediaIsActive) {
            if (playbackState != null) {
                if (playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    if (toggle)
                        transportControls.pause()
                } else if (playbackState.actions and PlaybackStateCompat.ACTION_PLAY != 0L || (playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L && playbackState.state == PlaybackStateCompat.STATE_PAUSED)) {
                    transportControls.play()
                }
            }
            CityPreferences.putString("playlist_id", playlistId)
            Analytics.logRadioView(mediaItem.title)
            return
        }
        // A different item, or nothing active: start it from its id, with the queue position and
        // the new-playlist flag.
        bundle.putBoolean(NEW_PLAYLIST_KEY, true)
        transportControls.playFromMediaId(mediaItem.id, bundle)
        val updatedPlaylistId = CityPreferences.getString("playlist_id", "")
        // If the stored playlist already matches, the session keeps its playlist and the method
        // returns without logging.
        if (updatedPlaylistId == playlistId)
            return
        // Switches the session from the stored playlist id to this one, then updates the
        // preference so later taps in this playlist skip the switch.
        mediaSessionConnection.switchPlaylist(updatedPlaylistId, playlistId, subscriptionCallback)
        CityPreferences.putString("playlist_id", playlistId)
        Analytics.logRadioView(mediaItem.title)
    }

    /**
     * Unlike playMediaItem, this pauses whenever the given id is playing. For any other id it
     * starts playback with no extras, so there is no queue position, playlist switch or preference
     * update.
     */
    fun togglePlayback(mediaId: String) {
        val mediaControllerMetadata = mediaSessionConnection.metadata.value
        val transportControls = mediaSessionConnection.transportControls
        val playbackState = mediaSessionConnection.playbackState.value
        var mediaIsActive = false
        if (playbackState != null && (playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING || playbackState.state == PlaybackStateCompat.STATE_PAUSED)) {
            mediaIsActive = true
        }
        if (mediaId == mediaControllerMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) && mediaIsActive) {
            if (playbackState != null) {
                if (playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    transportControls.pause()
                } else if (playbackState.actions and PlaybackStateCompat.ACTION_PLAY != 0L || (playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L && playbackState.state == PlaybackStateCompat.STATE_PAUSED)) {
                    transportControls.play()
                }
            }
        } else {
            transportControls.playFromMediaId(mediaId, null)
        }
    }

    /**
     * Does nothing when no state is known or the session is stopped; the Int position is widened
     * to a Long for the transport controls.
     */
    fun seekTo(position: Int) {
        val transportControls = mediaSessionConnection.transportControls
        val playbackState = mediaSessionConnection.playbackState.value
        var mediaIsActive = false
        if (playbackState != null && (playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING || playbackState.state == PlaybackStateCompat.STATE_PAUSED)) {
            mediaIsActive = true
        }
        if (mediaIsActive) {
            transportControls.seekTo(position.toLong())
        }
    }

    /**
     * Skips only while an item is active; skipToPrevious below follows the same rule.
     */
    fun skipToNext() {
        val transportControls = mediaSessionConnection.transportControls
        val playbackState = mediaSessionConnection.playbackState.value
        var mediaIsActive = false
        if (playbackState != null && (playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING || playbackState.state == PlaybackStateCompat.STATE_PAUSED)) {
            mediaIsActive = true
        }
        if (mediaIsActive) {
            transportControls.skipToNext()
        }
    }

    fun skipToPrevious() {
        val transportControls = mediaSessionConnection.transportControls
        val playbackState = mediaSessionConnection.playbackState.value
        var mediaIsActive = false
        if (playbackState != null && (playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING || playbackState.state == PlaybackStateCompat.STATE_PAUSED)) {
            mediaIsActive = true
        }
        if (mediaIsActive) {
            transportControls.skipToPrevious()
        }
    }
}
