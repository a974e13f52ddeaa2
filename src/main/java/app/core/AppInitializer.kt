/*
 * Runs the process-wide start-up calls before anything uses Firebase or WorkManager. WorkManager
 * allows initialize only once per process, so this must not run twice.
 */
package app.core

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp

/**
 * Starts what the app's parts need before any screen: the default Firebase app (from the
 * resources google_app_id, google_api_key, ...) and WorkManager, which runs the background sync.
 */
object AppInitializer {
    fun initialize(context: Context) {
        FirebaseApp.initializeApp(context)
        // The app runs in its package's process; named here, as the host's application info may
        // leave the process name out
        WorkManager.initialize(context, Configuration.Builder().setDefaultProcessName(context.packageName).build())
    }
}
