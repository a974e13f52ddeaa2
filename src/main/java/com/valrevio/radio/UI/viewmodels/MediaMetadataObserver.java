/*
 * On each metadata change, passes the playback state last stored in the PlayerViewModel and the
 * new metadata, null included and not replaced here, to applyStateFrom.
 */
package com.valrevio.radio.UI.viewmodels;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

final class MediaMetadataObserver<T> implements Observer<MediaMetadataCompat> {
    final PlayerViewModel owner;

    MediaMetadataObserver(PlayerViewModel playerViewModel) {
        this.owner = playerViewModel;
    }

    @Override
    public final void onChanged(MediaMetadataCompat mediaMetadataCompat) {
        PlayerViewModel playerViewModel = this.owner;
        PlaybackStateCompat playbackState = PlayerViewModel.getPlaybackState(playerViewModel);
        PlayerViewModel.applyStateFrom(playerViewModel, playbackState, mediaMetadataCompat);
    }
}
