/*
 * A view model factory that always builds a MediaItemFragmentViewModel from the stored
 * application, media id and session connection, and ignores modelClass. The result is cast
 * unchecked, so only a compatible requested class works; each call makes a new instance.
 */
package com.valrevio.radio.UI.viewmodels;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.media.session.MediaSessionConnection;

public final class MediaIdViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;
    private final String mediaId;
    private final MediaSessionConnection mediaSessionConnection;

    public MediaIdViewModelFactory(Application application, String mediaId, MediaSessionConnection mediaSessionConnection) {
        this.application = application;
        this.mediaId = mediaId;
        this.mediaSessionConnection = mediaSessionConnection;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new MediaItemFragmentViewModel(this.application, this.mediaId, this.mediaSessionConnection);
    }
}
