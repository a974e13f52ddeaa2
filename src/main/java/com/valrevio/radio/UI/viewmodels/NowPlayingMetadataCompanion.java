/*
 * Holds the duration formatting the player bar calls as NowPlayingMetadata.formatDuration. The
 * class keeps no state, so both constructors only produce an empty instance.
 */
package com.valrevio.radio.UI.viewmodels;

import android.content.Context;

import com.androidlive.news.br.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * NowPlayingMetadata's companion: formats durations and positions for the player.
 */
public final class NowPlayingMetadataCompanion {
    private NowPlayingMetadataCompanion() {
    }

    public NowPlayingMetadataCompanion(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Minutes and seconds, e.g. 125000 gives "2:05". A negative value is a stream of unknown
     * length (a live station), shown as such.
     */
    public final String formatDuration(Context context, long millis) {
        if (millis < 0) {
            return context.getString(R.string.duration_unknown);
        }
        // Integer division drops the leftover milliseconds, e.g. 59999 gives 59 seconds, shown as
        // 0:59.
        long seconds = millis / 1000;
        return context.getString(R.string.duration_format, seconds / 60, seconds % 60);
    }
}
