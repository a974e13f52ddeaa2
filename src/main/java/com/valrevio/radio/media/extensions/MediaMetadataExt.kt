/*
 * Turns catalogue items into what the media session and ExoPlayer use. fillStation copies a
 * Podcast into a RadioStation, so podcasts go down the same path as stations. from writes a
 * station into MediaMetadataCompat. toMediaSource turns that metadata into player sources, reading
 * back the METADATA_KEY_MEDIA_URI that from wrote.
 */
package com.valrevio.radio.media.extensions

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import app.media.model.Podcast
import app.media.model.RadioStation
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Util

/**
 * A station as session metadata. The album is the station's playlist id: the service finds the
 * playlist to queue by it.
 */
fun MediaMetadataCompat.Builder.from(station: RadioStation): MediaMetadataCompat.Builder = apply {
    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, station.id)
    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, station.mediaLink)
    putString(MediaMetadataCompat.METADATA_KEY_TITLE, station.title)
    // The title fills both title keys, and the thumbnail below fills both album-art and
    // display-icon keys, so readers of either key see the same value.
    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, station.title)
    putString(MediaMetadataCompat.METADATA_KEY_ALBUM, station.album)
    putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, station.thumbnail)
    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, station.thumbnail)
}

/** A podcast, once [fillStation] made it a station, is described like one. */
fun MediaMetadataCompat.Builder.fillMetadata(station: RadioStation) = from(station)

/** Fills a station from a podcast: its audio is the stream, its image the thumbnail. */
fun fillStation(station: RadioStation, podcast: Podcast) {
    station.id = podcast.id
    // Missing podcast fields become empty strings, not null. The album is not touched, so the
    // playlist id that from writes as album stays whatever the station already held.
    station.mediaLink = podcast.audiourl ?: ""
    station.thumbnail = podcast.image ?: ""
    station.title = podcast.title ?: ""
}

/** One source for a playlist, a window per item in its order. */
fun List<MediaMetadataCompat>.toMediaSource(dataSourceFactory: DataSource.Factory): MediaSource =
    ConcatenatingMediaSource(*map { it.toMediaSource(dataSourceFactory) }.toTypedArray())

/**
 * The item's stream, HLS or progressive by its URI. Its window's tag is the item's description, the
 * queue navigator publishes; the whole metadata rides along as extras, so the session's metadata
 * keeps album and artwork.
 */
fun MediaMetadataCompat.toMediaSource(dataSourceFactory: DataSource.Factory): MediaSource {
    // A missing URI key yields Uri.EMPTY through toUri.
    val uri = getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI).toUri()
    val tag = MediaDescriptionCompat.Builder()
        .setMediaId(description.mediaId)
        .setTitle(description.title)
        .setSubtitle(description.subtitle)
        .setIconUri(description.iconUri)
        .setMediaUri(uri)
        .setExtras(bundle)
        .build()
    val mediaItem = MediaItem.Builder().setMediaId(description.mediaId ?: "").setUri(uri).setTag(tag).build()
    // inferContentType looks at the URI's path, so e.g. a link ending in .m3u8 takes the HLS
    // factory, while anything else, e.g. an .mp3 link, takes the progressive one.
    return if (Util.inferContentType(uri) == C.CONTENT_TYPE_HLS) {
        HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    } else {
        ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }
}
