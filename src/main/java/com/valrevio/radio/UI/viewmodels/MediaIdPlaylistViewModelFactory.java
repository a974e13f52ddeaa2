/*
 * A view model factory that, whatever class is requested, builds a
 * PodcastMediaItemFragmentViewModel for its fixed media id, application and session connection.
 * Each create call returns a new instance; the unchecked cast means the requested class must be
 * compatible with it.
 */
package com.valrevio.radio.UI.viewmodels;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.media.session.MediaSessionConnection;

public final class MediaIdPlaylistViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;
    private final String mediaId;
    private final MediaSessionConnection mediaSessionConnection;

 public MediaIdPlaylistViewModelFactory(Application application, String mediaId, MediaSessionConnection mediaSessionConnection) {
  this.application = application;
  this.mediaId = mediaId;
  this.mediaSessionConnection = mediaSessionConnection;
 }

 @Override
 public <T extends ViewModel> T create(Class<T> modelClass) {
  return (T) new PodcastMediaItemFragmentViewModel(this.application, this.mediaId, this.mediaSessionConnection);
 }
}
