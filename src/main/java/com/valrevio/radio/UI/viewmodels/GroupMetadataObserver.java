/*
 * Observes now-playing metadata for the station list view model. It reads the connection's current
 * playback state and substitutes empty defaults for null values. It then replaces radioStations
 * with the result of markPlayingStations. Metadata without a media id leaves the station list
 * untouched.
 */
package com.valrevio.radio.UI.viewmodels;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import app.core.media.session.PlaybackStates;

final class GroupMetadataObserver implements Observer<MediaMetadataCompat> {
    final MediaItemFragmentViewModel viewModel;

    GroupMetadataObserver(MediaItemFragmentViewModel mediaItemFragmentViewModel) {
        this.viewModel = mediaItemFragmentViewModel;
    }

    @Override
    public final void onChanged(MediaMetadataCompat mediaMetadataCompat) {
        PlaybackStateCompat playbackStateCompat = MediaItemFragmentViewModel.getMediaSessionConnection(this.viewModel).getPlaybackState().getValue();
        if (playbackStateCompat == null) {
            playbackStateCompat = PlaybackStates.emptyPlaybackState();
        }
        if (mediaMetadataCompat == null) {
            mediaMetadataCompat = PlaybackStates.nothingPlaying();
        }
        // This media id check is the only guard; nothingPlaying metadata passes it only if it sets
        // a media id.
        if (mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            this.viewModel.getRadioStations().setValue(MediaItemFragmentViewModel.markPlayingStations(this.viewModel, playbackStateCompat, mediaMetadataCompat));
        }
    }
}
