/*
 * A view model factory that always returns a new PlayerViewModel built from the stored application
 * and session connection, and ignores the requested class. The unchecked cast requires a
 * compatible requested class.
 */
package com.valrevio.radio.UI.viewmodels;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.media.session.MediaSessionConnection;

public final class PlaybackViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;
    private final MediaSessionConnection mediaSessionConnection;

    public PlaybackViewModelFactory(Application app, MediaSessionConnection mediaSessionConnection) {
        this.application = app;
        this.mediaSessionConnection = mediaSessionConnection;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new PlayerViewModel(this.application, this.mediaSessionConnection);
    }
}
