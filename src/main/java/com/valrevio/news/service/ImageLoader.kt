/*
 * Wraps Glide.with. @JvmStatic lets Java call ImageLoader.with without going through INSTANCE.
 */
package com.valrevio.news.service

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The app's entry to Glide. */
object ImageLoader {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
