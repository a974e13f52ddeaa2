/*
 * A media browser subscription callback; onChildrenLoaded receives the parent id and its children,
 * and the package-private constructor limits creation to this package.
 */
package com.valrevio.radio.UI.viewmodels;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

public final class MediaChildrenCallback extends MediaBrowserCompat.SubscriptionCallback {

 MediaChildrenCallback() {}

 @Override
 public void onChildrenLoaded(final String parentId, final List<MediaBrowserCompat.MediaItem> children) {
  // The loaded children are iterated without further handling.
  for (MediaBrowserCompat.MediaItem mediaItem : children) {
  }
 }
}
