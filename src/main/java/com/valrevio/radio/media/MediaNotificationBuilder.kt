/*
 * Builds the now-playing notification for a media session. From Android O it first registers a
 * low-importance channel if none exists. It then reads the session's metadata and playback state
 * through a controller and adds previous, play or pause, next and stop buttons, depending on which
 * actions the state allows. Each button sends a media button intent, so taps come back to the
 * session as media key events.
 */
package com.valrevio.radio.media

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver

import com.androidlive.news.br.R

class MediaNotificationBuilder(private val context: Context) {
    private val notificationManager: NotificationManager = context
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val NOW_PLAYING_CHANNEL: String = "com.valrevio.radio.media.NOW_PLAYING"

    private val previousAction = NotificationCompat.Action(
        R.drawable.exo_controls_previous,
        context.getString(R.string.notification_skip_to_previous),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
    )
    private val playAction = NotificationCompat.Action(
        R.drawable.exo_controls_play,
        context.getString(R.string.notification_play),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY)
    )
    private val pauseAction = NotificationCompat.Action(
        R.drawable.exo_controls_pause,
        context.getString(R.string.notification_pause),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE)
    )
    private val nextAction = NotificationCompat.Action(
        R.drawable.exo_controls_next,
        context.getString(R.string.notification_skip_to_next),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
    )
    /**
     * Shared by the stop button, the MediaStyle cancel button and the delete intent, so swiping
     * the notification away sends the same stop action.
     */
    private val stopIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)
    private val stopAction = NotificationCompat.Action(
        R.drawable.ic_close,
        "Stop",
        stopIntent
    )

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            NOW_PLAYING_CHANNEL,
            context.getString(R.string.notification_channel),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = context.getString(R.string.notification_channel_description)
        }
        notificationManager.createNotificationChannel(channel)
    }

    private fun hasNotificationChannel(): Boolean =
        notificationManager.getNotificationChannel(NOW_PLAYING_CHANNEL) != null

    /**
     * Channels exist only from API 26. The short-circuit keeps getNotificationChannel from being
     * called on older versions, where the builder ignores the channel id.
     */
    private fun needsNotificationChannel() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !hasNotificationChannel()

    /**
     * A null bitmap leaves the notification without a large icon.
     */
    fun buildNotification(sessionToken: MediaSessionCompat.Token, bitmap: Bitmap?): Notification {
        if (needsNotificationChannel()) {
            createNotificationChannel()
        }

        val mediaController = MediaControllerCompat(context, sessionToken)
        val metadata = mediaController.metadata
        val description = metadata.description
        val playbackState = mediaController.playbackState

        val builder = NotificationCompat.Builder(context, NOW_PLAYING_CHANNEL)
        // Position of the play/pause action in the compact view; it moves when "previous" is shown first
        var compactViewIndex = 0
        // This is a bit test on the allowed-actions mask. For example, if previous is allowed and
        // the state is playing, previous takes index 0, pause takes index 1 and compactViewIndex
        // becomes 1.
        if (playbackState.actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS != 0L) {
            builder.addAction(previousAction)
            compactViewIndex = 1
        }
        when {
            // Buffering is treated like playing, so pause is shown while the stream loads. If
            // neither branch matches, no play or pause button is added.
            playbackState.state == PlaybackStateCompat.STATE_BUFFERING
                    || playbackState.state == PlaybackStateCompat.STATE_PLAYING ->
                builder.addAction(pauseAction)
            // Play appears when ACTION_PLAY is allowed, or when only the ACTION_PLAY_PAUSE toggle
            // is allowed and the state is paused.
            playbackState.actions and PlaybackStateCompat.ACTION_PLAY != 0L
                    || (playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L
                    && playbackState.state == PlaybackStateCompat.STATE_PAUSED)
            -> builder.addAction(playAction)
        }
        if (playbackState.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT != 0L) {
            builder.addAction(nextAction)
        }

        // Stop is always added last, after whichever optional buttons were added.
        builder
            .addAction(stopAction)
            .setStyle(androidx.media.app.NotificationCompat.MediaStyle().also { style ->
                style.setCancelButtonIntent(stopIntent)
                style.setMediaSession(sessionToken)
                style.setShowActionsInCompactView(compactViewIndex)
                style.setShowCancelButton(true)
            })
            .setContentIntent(mediaController.sessionActivity)
            .setContentText(description.subtitle)
            .setContentTitle(description.title)
            .setDeleteIntent(stopIntent)
            .setLargeIcon(bitmap)
            .setOnlyAlertOnce(true)
            .setSmallIcon(R.drawable.ic_notification)

        // Public visibility shows the full content, including the controls, on the lock screen.
        return builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC).build()
    }
}
