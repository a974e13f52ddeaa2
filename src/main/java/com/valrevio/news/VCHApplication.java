/*
 * Application class that installs MultiDex, initializes AppDataHandler at startup and exposes
 * itself through a static instance. It also keeps in-memory media catalogs in TreeMaps keyed by
 * string id. putPlaylist fills a playlist's metadata list, its browsable item list and the
 * per-media-id index together, and the getters read them back by playlist or media id. The data
 * lasts only as long as the process.
 */
package com.valrevio.news;

import android.app.Application;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.multidex.MultiDex;

import app.core.AppDataHandler;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class VCHApplication extends Application {
   /**
    * Index from media id to metadata across every playlist put so far; a media id that appears in
    * a later playlist replaces the earlier entry.
    */
   private final TreeMap<String, MediaMetadataCompat> metadataById = new TreeMap<>();
   private final TreeMap<String, List<MediaMetadataCompat>> playlistMetadata = new TreeMap<>();
   private final TreeMap<String, List<MediaBrowserCompat.MediaItem>> playlistMediaItems = new TreeMap<>();
   private final TreeMap<String, PlaybackStateCompat> playlistStates = new TreeMap<>();
   /**
    * Null until onCreate runs, so getInstance returns null when called earlier.
    */
   private static VCHApplication instance;
   public static final AppCompanion Companion = new AppCompanion((DefaultConstructorMarker)null);

   public static final VCHApplication getInstance() {
      return instance;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      AppDataHandler.INSTANCE.initialize(this.getApplicationContext());
      // Assigned after AppDataHandler.initialize, so anything reached during that call that uses
      // getInstance still gets null.
      instance = this;
   }

   @Override
   protected void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      // Installed in attachBaseContext, which runs before onCreate, so classes in secondary dex
      // files can load before application code uses them.
      MultiDex.install(this);
   }

   public final List<MediaBrowserCompat.MediaItem> getMediaItems(String playlistId) {
      return this.playlistMediaItems.get(playlistId);
   }

   public final MediaMetadataCompat getMediaMetadata(String mediaId) {
      return this.metadataById.get(mediaId);
   }

   public final List<MediaMetadataCompat> getAlbumMetadata(String playlistId) {
      List<MediaMetadataCompat> metadata = this.playlistMetadata.get(playlistId);
      // Throws NullPointerException when playlistId was never put, unlike getMediaItems, which
      // returns null.
      Intrinsics.checkNotNull(metadata);
      return metadata;
   }

   public final void putPlaylist(String playlistId, List<MediaMetadataCompat> mediaItems) {
      this.playlistMetadata.put(playlistId, mediaItems);
      ArrayList<MediaBrowserCompat.MediaItem> browserItems = new ArrayList<>();

      // Both lists keep the input order. Putting the same playlistId again replaces both of its
      // lists but leaves earlier entries in metadataById. If an item lacks a media id, getString
      // returns null and TreeMap.put throws NullPointerException.
      for (MediaMetadataCompat metadata : mediaItems) {
         // FLAG_PLAYABLE marks each entry as playable rather than browsable.
         browserItems.add(new MediaBrowserCompat.MediaItem(metadata.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
         this.metadataById.put(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID), metadata);
      }

      this.playlistMediaItems.put(playlistId, browserItems);
   }

   /**
    * The last playback state a list page saw while showing playlistId, kept beside its lists.
    */
   public final void updatePlaylistState(PlaybackStateCompat state, String playlistId) {
      this.playlistStates.put(playlistId, state);
   }

   public static final class AppCompanion {
      public final VCHApplication getInstance() {
         return VCHApplication.getInstance();
      }

      private AppCompanion() {
      }

      public AppCompanion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
