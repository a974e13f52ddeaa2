/*
 * Observes playback state for PlayerViewModel. Each state, with null replaced by an empty state,
 * is first stored in the owner. The observer then reads the connection's now-playing metadata and
 * sets the loading flag from whether the media URI is an mp3 or mp4 file. Finally it applies the
 * stored state and the metadata together through applyStateFrom.
 */
package com.valrevio.radio.UI.viewmodels;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.core.media.session.MediaSessionConnection;
import app.core.media.session.PlaybackStates;
import com.valrevio.radio.media.extensions.UriExtensions;

final class PlaybackObserver<T> implements Observer<PlaybackStateCompat> {
    final MediaSessionConnection mediaSessionConnection;
    final PlayerViewModel owner;

    PlaybackObserver(PlayerViewModel playerViewModel, MediaSessionConnection mediaSessionConnection) {
        this.owner = playerViewModel;
        this.mediaSessionConnection = mediaSessionConnection;
    }

    @Override
    public final void onChanged(PlaybackStateCompat playbackStateCompat) {
        if (playbackStateCompat == null) {
            playbackStateCompat = PlaybackStates.emptyPlaybackState();
        }
        // Stored first, so that the getPlaybackState call at the end returns this new state.
        PlayerViewModel.setPlaybackState(this.owner, playbackStateCompat);
        MediaMetadataCompat mediaMetadataCompat = this.mediaSessionConnection.getNowPlaying().getValue();
        if (mediaMetadataCompat == null) {
            mediaMetadataCompat = PlaybackStates.nothingPlaying();
        }
        MutableLiveData<Boolean> loading = this.owner.getLoading();
        // True when the media URI matches ".mp3" or ".mp4".
        String mediaUri = UriExtensions.toUri(mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)).toString();
        boolean isMediaFile = false;
        // The match is case-sensitive: "episode.mp3" sets the flag, "episode.MP3" does not, and a
        // URI ending in ".mp4" is checked only after the ".mp3" test fails.
        if (!kotlin.text.StringsKt.endsWith(mediaUri, ".mp3", false)) {
            String videoUri = UriExtensions.toUri(mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)).toString();
            if (kotlin.text.StringsKt.endsWith(videoUri, ".mp4", false)) {
                isMediaFile = true;
            }
        } else {
            isMediaFile = true;
        }

        // postValue delivers the flag on the main thread later, so it may arrive after
        // applyStateFrom has already run.
        loading.postValue(Boolean.valueOf(isMediaFile));
        PlayerViewModel playerViewModel = this.owner;

        PlayerViewModel.applyStateFrom(playerViewModel, PlayerViewModel.getPlaybackState(playerViewModel), mediaMetadataCompat);
    }
}
