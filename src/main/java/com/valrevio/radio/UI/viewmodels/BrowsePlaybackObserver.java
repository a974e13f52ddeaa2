/*
 * Observes playback state for the podcast browse view model. It pairs each new state with the
 * connection's current now-playing metadata, using empty defaults for nulls. It rebuilds the items
 * with buildItems only when that metadata has a media id. It works together with
 * BrowseMetadataObserver, so a change on either source refreshes the items.
 */
package com.valrevio.radio.UI.viewmodels;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import app.core.media.session.PlaybackStates;

final class BrowsePlaybackObserver<T> implements Observer<PlaybackStateCompat> {
    final PodcastMediaItemFragmentViewModel viewModel;

    BrowsePlaybackObserver(PodcastMediaItemFragmentViewModel podcastMediaItemFragmentViewModel) {
        this.viewModel = podcastMediaItemFragmentViewModel;
    }

    @Override
    public final void onChanged(PlaybackStateCompat playbackStateCompat) {
        if (playbackStateCompat == null) {
            playbackStateCompat = PlaybackStates.emptyPlaybackState();
        }
        MediaMetadataCompat mediaMetadataCompat = PodcastMediaItemFragmentViewModel.getMediaConnection(this.viewModel).getNowPlaying().getValue();
        if (mediaMetadataCompat == null) {
            mediaMetadataCompat = PlaybackStates.nothingPlaying();
        }
        // When the metadata has no media id, the state change is dropped and the items stay as
        // they were.
        if (mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            this.viewModel.getItems().setValue(PodcastMediaItemFragmentViewModel.buildItems(this.viewModel, playbackStateCompat, mediaMetadataCompat));
        }
    }
}
