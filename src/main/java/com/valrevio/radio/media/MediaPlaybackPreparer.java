/*
 * Answers the media session's requests to play by media ID. It looks up the item's metadata from
 * the application, gathers the tracks of the same album, builds one media source from that list
 * and starts the player at the requested track. The player and data source factory are supplied by
 * the service, which hands the same player to its session connector. The search, URI, plain
 * prepare and custom-command callbacks do nothing.
 */
package com.valrevio.radio.media;

import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.valrevio.news.VCHApplication;
import com.valrevio.radio.media.extensions.MediaMetadataExtKt;

import java.util.List;

public final class MediaPlaybackPreparer implements MediaSessionConnector.PlaybackPreparer {

    private final ExoPlayer exoPlayer;

    private final DataSource.Factory dataSourceFactory;

    public MediaPlaybackPreparer(ExoPlayer exoPlayer, DataSource.Factory dataSourceFactory) {
        this.exoPlayer = exoPlayer;
        this.dataSourceFactory = dataSourceFactory;
    }


    /**
     * Only called after onPrepareFromMediaId has found the item, so the application instance is
     * non-null here.
     */
    private List<MediaMetadataCompat> getAlbumTracks(
            MediaMetadataCompat metadata) {
        VCHApplication application = VCHApplication.Companion.getInstance();
        String album = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
        return application.getAlbumMetadata(album);
    }

    @Override
    public long getSupportedPrepareActions() {
        // The flags are OR-ed into one bit mask that the session connector reads to decide which
        // prepare and play requests to forward here.
        return PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                | PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH;
    }

    @Override
    public void onPrepare(boolean playWhenReady) {
    }

    @Override
    public void onPrepareFromMediaId(String mediaId, boolean playWhenReady, Bundle extras) {
        VCHApplication application = VCHApplication.Companion.getInstance();
        MediaMetadataCompat itemToPlay = application != null ? application.getMediaMetadata(mediaId) : null;
        // A missing application instance or an unknown ID only logs a warning, and the player is
        // left untouched.
        if (itemToPlay == null) {
            Log.w("MediaSessionHelper", "Content not found: MediaID=" + mediaId);
        } else {
            List<MediaMetadataCompat> albumTracks = getAlbumTracks(itemToPlay);

            MediaSource mediaSource = MediaMetadataExtKt.toMediaSource(albumTracks, dataSourceFactory);
            // The item's position in the album list selects the window to start from. For the
            // third track it is 2, so playback begins there rather than at the album's first
            // track.
            int index = albumTracks.indexOf(itemToPlay);

            // Preparing comes before seeking, so the window index refers to the source that was
            // just set.
            exoPlayer.prepare(mediaSource);
            exoPlayer.seekTo(index, 0L);
            exoPlayer.setPlayWhenReady(playWhenReady);
        }
    }

    @Override
    public void onPrepareFromSearch(String query, boolean playWhenReady, Bundle extras) {
    }

    @Override
    public void onPrepareFromUri(Uri uri, boolean playWhenReady, Bundle extras) {
    }


    public String[] getCommands() {
        return new String[0];
    }
    @Override
    public boolean onCommand(
            Player player,
            String command,
            Bundle extras,
            ResultReceiver cb) {
        // Returning false reports every custom command as unhandled.
        return false;
    }

}
