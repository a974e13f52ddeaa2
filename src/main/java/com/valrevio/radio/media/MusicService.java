/*
 * Runs playback as a media browser service. It owns a media session, a single lazily built
 * ExoPlayer wired to that session through a MediaSessionConnector, and a browse tree served from
 * the application. onCreate builds the session, controller, notification helpers and noisy
 * receiver, so the callbacks depend on it having run. A controller callback turns each metadata or
 * playback-state change into artwork loading, a refreshed notification, foreground status and
 * noisy-receiver registration.
 */
package com.valrevio.radio.media;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.androidlive.news.br.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.valrevio.news.VCHApplication;
import com.valrevio.news.service.ImageLoader;
import com.valrevio.news.util.CityPreferences;
import com.valrevio.radio.UI.RadioTabActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * Provides a MediaBrowser through a service. It exposes the media library to a browsing
 * client through onGetRoot and onLoadChildren, and creates a MediaSession whose token lets
 * a client build a MediaController that sends control commands to the session.
 */
public class MusicService extends MediaBrowserServiceCompat {

    /**
     * Root given to other packages; its children are always an empty list.
     */
    public static final String MEDIA_ITEM_ID = "empty_media";
    public static final String PLAYLIST_ITEM_ID = "some_real_playlist";
    /**
     * The same ID is used by notify and startForeground, so posting replaces the foreground
     * notification instead of adding a second one.
     */
    public static final int NOW_PLAYING_NOTIFICATION = 45881;

    private BecomingNoisyReceiver becomingNoisyReceiver;

    private NotificationManagerCompat notificationManager;

    private MediaNotificationBuilder notificationBuilder;

    protected MediaSessionCompat mediaSession;

    protected MediaControllerCompat mediaController;

    /**
     * Tracks whether startForeground has been called and not yet undone, so the service is
     * promoted only once per stretch of playback.
     */
    private boolean isForeground;

    /**
     * Its children are cancelled in onDestroy. As a supervisor, a failing child does not cancel
     * its siblings.
     */
    private final CompletableJob serviceJob = SupervisorKt.SupervisorJob(null);

    private final AudioAttributes audioAttributes;

    private final Lazy<SimpleExoPlayer> playerLazy;

    public MusicService() {
        CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(serviceJob));
        audioAttributes = new AudioAttributes.Builder()
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build();
        // The player is built on the first getPlayer call, which happens in onCreate, and later
        // calls get the same instance. Passing true lets ExoPlayer handle audio focus using these
        // attributes.
        playerLazy = LazyKt.lazy(() -> {
            SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).build();
            player.setAudioAttributes(audioAttributes, true);
            return player;
        });
    }

    private void removeForeground() {
        stopForeground(true);
    }

    private ExoPlayer getPlayer() {
        return playerLazy.getValue();
    }

    protected final MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    protected final MediaControllerCompat getMediaController() {
        return mediaController;
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        Context applicationContext = getApplicationContext();
        // The app's own package browses the real playlist root. Any other client can connect but
        // sees only the empty root.
        if (clientPackageName.equals(applicationContext.getPackageName())) {
            return new BrowserRoot(PLAYLIST_ITEM_ID, null);
        } else {
            return new BrowserRoot(MEDIA_ITEM_ID, null);
        }
    }

    @Override
    public void onLoadChildren(String parentMediaId, Result<List<MediaBrowserCompat.MediaItem>> result) {

        if (TextUtils.equals(MEDIA_ITEM_ID, parentMediaId)) {
            result.sendResult(new ArrayList<>());
            return;
        }

        // When the application instance is unavailable, null is sent as the result.
        VCHApplication application = VCHApplication.Companion.getInstance();
        List<MediaBrowserCompat.MediaItem> mediaItems =
                application != null ? application.getMediaItems(parentMediaId) : null;
        result.sendResult(mediaItems);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        PendingIntent sessionActivityPendingIntent =
                PendingIntent.getActivity(this, 0, new Intent(this, RadioTabActivity.class), 0);
        mediaSession = new MediaSessionCompat(this, "MusicService");
        mediaSession.setSessionActivity(sessionActivityPendingIntent);
        mediaSession.setActive(true);

        // Publishing the token lets connected browser clients build controllers for this session.
        setSessionToken(mediaSession.getSessionToken());

        mediaController = new MediaControllerCompat(this, mediaSession);
        mediaController.registerCallback(new SessionCallback());

        notificationBuilder = new MediaNotificationBuilder(this);
        notificationManager = NotificationManagerCompat.from(this);

        // The receiver builds its own controller from the token, so the session must exist first.
        becomingNoisyReceiver = new BecomingNoisyReceiver(this, mediaSession.getSessionToken());

        MediaSessionConnector mediaSessionConnector = new MediaSessionConnector(mediaSession);
        String userAgent = Util.getUserAgent(this, "com.androidlive.news.br");
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent, null);
        // The preparer and the connector both receive the cached instance from getPlayer, so they
        // drive the same player.
        MediaPlaybackPreparer playbackPreparer = new MediaPlaybackPreparer(getPlayer(), dataSourceFactory);
        mediaSessionConnector.setPlayer(getPlayer());
        mediaSessionConnector.setPlaybackPreparer(playbackPreparer);

        mediaSessionConnector.setQueueNavigator(new MediaDescriptionAdapter(mediaSession));
    }

    @Override
    public void onDestroy() {
        mediaSession.setActive(false);
        mediaSession.release();
        // Cancels coroutines started under the job without cancelling the job itself.
        JobKt.cancelChildren(serviceJob, null);
        getPlayer().release();
        // Resets the saved playlist ID when the service is destroyed.
        CityPreferences.INSTANCE.setString("playlist_id", "");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Clearing the items as well resets the player, dropping its media and position.
        getPlayer().stop();
        getPlayer().clearMediaItems();
    }

    private final class SessionCallback extends MediaControllerCompat.Callback {

        /**
         * These hold the last artwork URI and bitmap that loaded successfully, so an unchanged URI
         * reuses the bitmap instead of loading it again.
         */
        private String currentArtworkUri;
        private Bitmap artBitmap;

        /**
         * @param state playback state that decides whether the service runs in the foreground.
         * @param art large icon for the notification, or null for the default album icon.
         */
        void updateNotification(PlaybackStateCompat state, Bitmap art) {

            Bitmap icon = art;
            if (icon == null) {
                icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_album);
            }

            int playbackState = state.getState();
            MediaMetadataCompat metadata = getMediaController().getMetadata();

            // Skip building a notification when state is "none".
            Notification notification;
            // Without metadata, or in state NONE, the notification stays null, and the branches
            // below treat that as nothing to show.
            if (metadata != null && playbackState != PlaybackStateCompat.STATE_NONE) {
                notification = notificationBuilder.buildNotification(getMediaSession().getSessionToken(), icon);
            } else {
                notification = null;
            }

            if (playbackState == PlaybackStateCompat.STATE_BUFFERING
                    || playbackState == PlaybackStateCompat.STATE_PLAYING) {
                // Display the notification and place the service in the foreground
                becomingNoisyReceiver.register();
                if (notification != null) {
                    notificationManager.notify(NOW_PLAYING_NOTIFICATION, notification);
                    if (!isForeground) {
                        // startForegroundService obliges the service to call startForeground soon
                        // afterwards, and calling it immediately meets that rule.
                        ContextCompat.startForegroundService(
                                getApplicationContext(),
                                new Intent(getApplicationContext(), MusicService.this.getClass()));
                        startForeground(NOW_PLAYING_NOTIFICATION, notification);
                        isForeground = true;
                    }
                }
            } else {
                becomingNoisyReceiver.unregister();
                if (isForeground) {
                    // Passing false keeps the notification. For example, on pause with metadata
                    // present, it is reposted below and stays visible while the service leaves the
                    // foreground.
                    stopForeground(false);
                    isForeground = false;

                    // State NONE always reaches this point with a null notification, so stopSelf
                    // is followed by removeForeground, which takes the notification away.
                    if (playbackState == PlaybackStateCompat.STATE_NONE) {
                        stopSelf();
                    }

                    // Stop the service in the foreground to clear the notification.
                    if (notification != null) {
                        notificationManager.notify(NOW_PLAYING_NOTIFICATION, notification);
                    } else {
                        removeForeground();
                    }
                }
            }
        }

        private void loadArtwork(final PlaybackStateCompat state, boolean fromMetadata) {
            MediaMetadataCompat metadata = getMediaController().getMetadata();
            MediaDescriptionCompat description;
            Uri uri;
            if (metadata != null && (description = metadata.getDescription()) != null) {
                uri = description.getIconUri();
            } else {
                uri = null;
            }
            // String.valueOf turns a null URI into the text "null", hence the second check below.
            final String artworkUri = String.valueOf(uri);
            if (!TextUtils.isEmpty(artworkUri) && !artworkUri.equals("null")) {
                if (!artworkUri.equals(currentArtworkUri)) {
                    // The load runs asynchronously, and the notification is updated from the
                    // listener once the bitmap arrives or the load fails. currentArtworkUri
                    // changes only on success, so the next callback with a URI that failed starts
                    // a new load.
                    ImageLoader.with(MusicService.this).asBitmap()
                            .load(artworkUri)
                            .addListener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model,
                                                               Target<Bitmap> target, DataSource dataSource,
                                                               boolean isFirstResource) {
                                    artBitmap = resource;
                                    currentArtworkUri = artworkUri;
                                    updateNotification(state, artBitmap);
                                    // Returning false lets Glide go on to deliver the bitmap to
                                    // its target.
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model,
                                                            Target<Bitmap> target, boolean isFirstResource) {
                                    // Returning true marks the failure handled; the notification
                                    // still follows the state, with the default icon.
                                    updateNotification(state, null);
                                    return true;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .submit();
                } else {
                    updateNotification(state, artBitmap);
                }
            } else {
                // With no artwork URI, the last loaded bitmap is reused; before any load it is
                // null, which falls back to the album icon.
                updateNotification(state, artBitmap);
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // This callback receives only metadata, so the current state is read from the
            // controller, and nothing happens until a state exists.
            PlaybackStateCompat state = getMediaController().getPlaybackState();
            if (state != null) {
                loadArtwork(state, true);
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            if (state != null) {
                loadArtwork(state, false);
            }
        }
    }
}
