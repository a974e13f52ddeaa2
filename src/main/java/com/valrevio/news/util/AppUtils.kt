/*
 * Screen helpers used across the app. Size and network answers are delegated to one shared
 * DateFormatter.
 */
package com.valrevio.news.util

import android.app.Activity
import android.content.Context
import android.widget.Toast
import kotlin.math.roundToInt

/** App-wide screen helpers; dateFormatter formats dates and measures the screen. */
object AppUtils {
    @JvmField
    val dateFormatter = DateFormatter()

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Plays the slide of a screen closing ("back") or opening (any other direction). */
    fun animateTransition(activity: Activity, direction: String) {
        // Only the exact lowercase text back picks the slide. For example, Back or BACK falls
        // through to the fade.
        if (direction == "back") {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        } else {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /** The side of a square toolbar-sized icon, 48 dp, in pixels. */
    fun getIconSize(activity: Activity): Int = dateFormatter.dpToPx(activity, 48).roundToInt()

    /**
     * True only when there is an active network and it reports itself connected.
     */
    fun isNetworkAvailable(context: Context): Boolean = dateFormatter.isNetworkAvailable(context)
}
