/*
 * Gives the media session's queue navigator a description for each playlist item by reading the
 * tag stored on that item's timeline window.
 */
package com.valrevio.radio.media

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

internal class MediaDescriptionAdapter(mediaSession: MediaSessionCompat) :
    TimelineQueueNavigator(mediaSession) {
    /**
     * One scratch window that getWindow fills in place on every lookup.
     */
    private val window: Timeline.Window = Timeline.Window()

    /**
     * The cast throws if a window has no tag or a tag of another type.
     */
    override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat = player
        .currentTimeline.getWindow(windowIndex, window).tag as MediaDescriptionCompat
}
