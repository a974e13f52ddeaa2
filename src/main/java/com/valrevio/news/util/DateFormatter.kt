/*
 * Mixed helpers: date text, relative time, a connectivity check, and pixel sizes worked out from
 * the display metrics.
 */
package com.valrevio.news.util

import android.content.Context
import android.net.ConnectivityManager
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats article dates and measures the screen for image sizes. */
class DateFormatter {
    /**
     * One SimpleDateFormat is kept per instance. It holds mutable state, so calls on it must not
     * overlap across threads.
     */
    private val dateFormat = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())

    fun format(time: Long): String = dateFormat.format(Date(time))

    /** A time in milliseconds as "5 minutes ago"; any other text as it is. */
    fun formatTime(time: String?): CharSequence {
        // A string of digits is read as milliseconds. Any other text, such as Yesterday, comes
        // back unchanged, and null gives an empty string.
        val millis = time?.toLongOrNull() ?: return time ?: ""
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * For example, 48 dp at density 1.5 gives 72.0 px.
     */
    fun dpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density

    /**
     * getImageWidth divides this by 3 with integer division, so 1080 and 1082 both give 360.
     */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The side of one image in a three-column grid. */
    fun getImageWidth(context: Context): Int = getScreenWidth(context) / 3
}
