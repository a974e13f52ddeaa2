/*
 * A single shared INSTANCE builds the view model factories used by the screens. Each create method
 * takes any Context and switches to its application context, which is cast to Application. It then
 * gets a MediaSessionConnection for the MusicService component and passes the application, the
 * connection and, for the media-id factories, the media id into the factory's constructor. The
 * factories therefore hold the application context, never the context that was passed in.
 */
package com.valrevio.radio.UI.factory;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import app.core.media.session.MediaSessionConnection;
import com.valrevio.radio.UI.viewmodels.ControllerViewModelFactory;
import com.valrevio.radio.UI.viewmodels.MediaIdPlaylistViewModelFactory;
import com.valrevio.radio.UI.viewmodels.MediaIdViewModelFactory;
import com.valrevio.radio.UI.viewmodels.PlaybackViewModelFactory;
import com.valrevio.radio.media.MusicService;

public final class ViewModelFactoryProvider {
    public static final ViewModelFactoryProvider INSTANCE = new ViewModelFactoryProvider();
    private ViewModelFactoryProvider() {}
    /**
     * The ComponentName targets MusicService inside the given context's package.
     */
    private final MediaSessionConnection createMediaSessionConnection(Context context) {
        return MediaSessionConnection.Companion.getInstance(context, new ComponentName(context, MusicService.class));
    }

    public final MediaIdPlaylistViewModelFactory createPlaylistFactory(Context context, String mediaId) {
        Context applicationContext = context.getApplicationContext();
        // The cast requires getApplicationContext to return an Application instance; otherwise it
        // throws ClassCastException.
        return new MediaIdPlaylistViewModelFactory((Application) applicationContext, mediaId,
                        createMediaSessionConnection(applicationContext));
    }

    public final MediaIdViewModelFactory createMediaIdFactory(Context context, String mediaId) {
        Context applicationContext = context.getApplicationContext();
        return new MediaIdViewModelFactory((Application) applicationContext, mediaId, createMediaSessionConnection(applicationContext));
    }

    public final ControllerViewModelFactory createControllerFactory(Context context) {
        Context applicationContext = context.getApplicationContext();
        return new ControllerViewModelFactory((Application) applicationContext, createMediaSessionConnection(applicationContext));
    }

    public final PlaybackViewModelFactory createPlaybackFactory(Context context) {
        Context applicationContext = context.getApplicationContext();
        return new PlaybackViewModelFactory((Application) applicationContext, createMediaSessionConnection(applicationContext));
    }
    
}
