/*
 * Pauses playback through the media session's transport controls when Android broadcasts that
 * audio is becoming noisy. The owner calls register and unregister as playback starts and stops.
 * The registered flag makes repeated calls harmless, since Context.unregisterReceiver throws
 * IllegalArgumentException for a receiver that is not registered.
 */
package com.valrevio.radio.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Helper class to listen for when the headphones are unplugged (or the audio
 * will otherwise cause playback to become "noisy").
 */
final class BecomingNoisyReceiver extends BroadcastReceiver {

    private boolean registered;

    private final Context context;

    private final IntentFilter noisyIntentFilter;

    private final MediaControllerCompat controller;

    public BecomingNoisyReceiver(Context context, MediaSessionCompat.Token sessionToken) {
        super();
        // Exceptions from creating the controller are passed on unchanged, without being declared.
        try {
            this.context = context;
            this.noisyIntentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            this.controller = new MediaControllerCompat(context, sessionToken);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void register() {
        if (!registered) {
            context.registerReceiver(this, noisyIntentFilter);
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            // Only the noisy action pauses; any other intent that reaches the receiver is ignored.
            controller.getTransportControls().pause();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
