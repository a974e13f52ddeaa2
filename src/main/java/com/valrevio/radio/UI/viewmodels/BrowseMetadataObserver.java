/*
 * Observes now-playing metadata for the podcast browse view model. Each change is paired with the
 * connection's current playback state, and empty defaults replace null values. The view model's
 * items are then rebuilt with buildItems, but only when the metadata carries a media id.
 */
package com.valrevio.radio.UI.viewmodels;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import app.core.media.session.PlaybackStates;

final class BrowseMetadataObserver<T> implements Observer<MediaMetadataCompat> {
    final PodcastMediaItemFragmentViewModel viewModel;

    BrowseMetadataObserver(PodcastMediaItemFragmentViewModel podcastMediaItemFragmentViewModel) {
        this.viewModel = podcastMediaItemFragmentViewModel;
    }

    @Override
    public final void onChanged(MediaMetadataCompat mediaMetadataCompat) {
        PlaybackStateCompat playbackStateCompat = PodcastMediaItemFragmentViewModel.getMediaConnection(this.viewModel).getPlaybackState().getValue();
        if (playbackStateCompat == null) {
            playbackStateCompat = PlaybackStates.emptyPlaybackState();
        }
        if (mediaMetadataCompat == null) {
            mediaMetadataCompat = PlaybackStates.nothingPlaying();
        }
        // Without a media id there is no item to match, so the item list stays unchanged.
        if (mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            this.viewModel.getItems().setValue(PodcastMediaItemFragmentViewModel.buildItems(this.viewModel, playbackStateCompat, mediaMetadataCompat));
        }
    }
}
