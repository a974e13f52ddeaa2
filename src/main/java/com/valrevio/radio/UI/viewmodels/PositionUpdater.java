/*
 * A Runnable that computes the current playback position of the owner PlayerViewModel. It
 * publishes the position to the position LiveData only when it differs from the current value.
 * While the owner reports itself active, it calls startPositionUpdates again so the updates keep
 * running.
 */
package com.valrevio.radio.UI.viewmodels;

import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

final class PositionUpdater implements Runnable {
    final PlayerViewModel owner;

    PositionUpdater(PlayerViewModel playerViewModel) {
        this.owner = playerViewModel;
    }

    @Override
    public final void run() {
        long position;
        PlaybackStateCompat playbackState = PlayerViewModel.getPlaybackState(this.owner);
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // Extrapolate the position from the last update while playing.
            long elapsedRealtime = SystemClock.elapsedRealtime() - playbackState.getLastPositionUpdateTime();
            // Example: getPosition() 10000, 2000 since getLastPositionUpdateTime(), getPlaybackSpeed() 1.0 gives 12000.
            position = (long) (playbackState.getPosition() + elapsedRealtime * playbackState.getPlaybackSpeed());
        } else {
            // Paused, stopped and every other non-playing state use the stored position unchanged.
            position = playbackState.getPosition();
        }
        Long currentPosition = this.owner.getPosition().getValue();
        // A missing value or a different position triggers setValue; an equal value is skipped, so
        // observers are not notified without a change. setValue must run on the main thread.
        if (currentPosition == null || ((currentPosition != null && currentPosition.longValue() != position))) {
            this.owner.getPosition().setValue(position);
        }
        // Once isActive returns false, this run does not restart the updates.
        if (PlayerViewModel.isActive(this.owner)) {
            PlayerViewModel.startPositionUpdates(this.owner);
        }
    }
}
