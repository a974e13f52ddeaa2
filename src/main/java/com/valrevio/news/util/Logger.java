/*
 * Only logInfo writes output, to Android's Log at info level under the tag xxxx-info. logTagged
 * and logVerbose check the message for null and then return.
 */
package com.valrevio.news.util;

import android.util.Log;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Logger {
    public final void logTagged(@NotNull String tag, @NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public final void logInfo(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Any exception from Log.i is swallowed, so logging never breaks the caller.
        try {
            Log.i("xxxx-info", message);
        } catch (Exception unused) {
        }
    }

    public final void logVerbose(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    private Logger() {
    }

    public Logger(DefaultConstructorMarker marker) {
        this();
    }
}
