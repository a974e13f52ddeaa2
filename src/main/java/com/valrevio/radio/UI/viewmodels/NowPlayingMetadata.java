/*
 * An immutable value object for the track now playing, built once through its constructor. equals
 * and hashCode cover all seven fields, so two instances with the same id, URIs, texts and
 * durations are interchangeable as LiveData values or map keys. The duration is kept both as a
 * preformatted string and as milliseconds. Formatting is delegated to the companion through a
 * static helper. Getters exist for the art URI, duration, duration in milliseconds, id and title.
 */
package com.valrevio.radio.UI.viewmodels;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class NowPlayingMetadata {
    public static final NowPlayingMetadataCompanion Companion = new NowPlayingMetadataCompanion(null);
    private final Uri albumArtUri;
    /**
     * Display text for the duration, stored separately from durationMillis; equals compares both.
     */
    private final String duration;
    private final long durationMillis;
    private final String id;
    private final String subtitle;
    private final String title;
    private final Uri uri;

    public NowPlayingMetadata(String id, Uri albumArtUri, Uri uri, String title, String subtitle, String duration, long durationMillis) {
        this.id = id;
        this.albumArtUri = albumArtUri;
        this.uri = uri;
        this.title = title;
        this.subtitle = subtitle;
        this.duration = duration;
        this.durationMillis = durationMillis;
    }

    /**
     * The player view model's form of Companion.formatDuration.
     */
    public static String formatDuration(Context context, long millis) {
        return Companion.formatDuration(context, millis);
    }

    public final Uri getAlbumArtUri() {
        return this.albumArtUri;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final long getDurationMillis() {
        return this.durationMillis;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        // The identity check is a shortcut; otherwise both objects must be NowPlayingMetadata with
        // all six reference fields equal (null counts as equal to null) and the same
        // durationMillis.
        if (this != obj) {
            if (obj instanceof NowPlayingMetadata) {
                NowPlayingMetadata nowPlayingMetadata = (NowPlayingMetadata) obj;
                if (Intrinsics.areEqual(this.id, nowPlayingMetadata.id) && Intrinsics.areEqual(this.albumArtUri, nowPlayingMetadata.albumArtUri) && Intrinsics.areEqual(this.uri, nowPlayingMetadata.uri) && Intrinsics.areEqual(this.title, nowPlayingMetadata.title) && Intrinsics.areEqual(this.subtitle, nowPlayingMetadata.subtitle) && Intrinsics.areEqual(this.duration, nowPlayingMetadata.duration) && this.durationMillis == nowPlayingMetadata.durationMillis) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int durationHash = 0;
        // Each field's hash is added and the running total multiplied by 31, with null fields
        // counting as 0; for example, all reference fields null and durationMillis 5 gives
        // Long.hashCode(5), which is 5.
        int idHash = (id != null ? id.hashCode() : 0) * 31;
        Uri albumArtUri = this.albumArtUri;
        int albumArtUriHash = (idHash + (albumArtUri != null ? albumArtUri.hashCode() : 0)) * 31;
        Uri uri = this.uri;
        int uriHash = (albumArtUriHash + (uri != null ? uri.hashCode() : 0)) * 31;
        String title = this.title;
        int titleHash = (uriHash + (title != null ? title.hashCode() : 0)) * 31;
        String subtitle = this.subtitle;
        int subtitleHash = (titleHash + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
        String duration = this.duration;
        if (duration != null) {
            durationHash = duration.hashCode();
        }
        return ((subtitleHash + durationHash) * 31) + Long.hashCode(this.durationMillis);
    }

    @Override
    public String toString() {
        // The labels "Uri" and "durationLong" differ from the field names uri and durationMillis.
        return "NowPlayingMetadata(id=" + this.id + ", albumArtUri=" + this.albumArtUri + ", Uri=" + this.uri + ", title=" + this.title + ", subtitle=" + this.subtitle + ", duration=" + this.duration + ", durationLong=" + this.durationMillis + ")";
    }

}
