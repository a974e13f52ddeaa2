package app.core

import android.content.Context
import com.google.firebase.FirebaseApp

/** Starts the default Firebase app from the app's resources (google_app_id, google_api_key, ...). */
object AppInitializer {
    fun initialize(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
