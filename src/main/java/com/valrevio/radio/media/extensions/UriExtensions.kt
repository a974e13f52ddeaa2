/*
 * Converts nullable metadata strings to Uri, mapping null to Uri.EMPTY. The JvmName gives Java
 * callers a UriExtensions class to call toUri on.
 */
@file:JvmName("UriExtensions")

package com.valrevio.radio.media.extensions

import android.net.Uri

/** A metadata string as a Uri; a missing one is the empty Uri. */
fun String?.toUri(): Uri = if (this == null) Uri.EMPTY else Uri.parse(this)

/** The player screen's name for [toUri]. */
object MediaUriHelper {
    fun parse(uri: String?): Uri = uri.toUri()
}
