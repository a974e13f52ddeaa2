/*
 * Builds two things a custom tab's toolbar is given: a bitmap drawn from a drawable resource, and
 * a PendingIntent that starts LoaderActivity with an action naming the toolbar item. Neither
 * helper keeps state, and both use the activity as their context.
 */
package com.valrevio.news.util

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.valrevio.news.view.detail.LoaderActivity

/** The custom tab's toolbar pieces: its icons and what its share and bookmark items start. */
object NavigationUtil {
    /**
     * The !! throws when the resource id gives no drawable, and toBitmap draws it at its intrinsic
     * size.
     */
    fun loadIcon(activity: AppCompatActivity, drawableRes: Int): Bitmap =
        AppCompatResources.getDrawable(activity, drawableRes)!!.toBitmap()

    /**
     * LoaderActivity (share, bookmark) for the tab's page: the browser adds the page's url as the
     * intent's data, so the intent stays mutable.
     */
    fun createPendingIntent(activity: AppCompatActivity, action: String, requestCode: Int): PendingIntent {
        val intent = Intent(activity, LoaderActivity::class.java).setAction(action)
        // From VERSION_CODES.S on, a mutability flag must be given. Earlier versions get 0, and
        // their PendingIntents are mutable anyway.
        val mutable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        // FLAG_UPDATE_CURRENT puts this intent into an existing PendingIntent that has the same
        // request code and action, rather than keeping the old one.
        return PendingIntent.getActivity(activity, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or mutable)
    }
}
