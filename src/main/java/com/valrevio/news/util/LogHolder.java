/*
 * Static front for one shared Logger. error and debug forward to logTagged and logVerbose, while
 * log also appends the message to AppDataHandler's log list.
 */
package com.valrevio.news.util;

import org.jetbrains.annotations.NotNull;

import app.core.AppDataHandler;

public abstract class LogHolder {
    @NotNull
    public static final Logger LOGGER = new Logger(null);

    public static void error(@NotNull String tag, @NotNull String message) {
        LOGGER.logTagged(tag, message);
    }

    public static void debug(@NotNull String message) {
        LOGGER.logVerbose(message);
    }

    /** Logs the message and lists it on the Log screen (ShowLogActivity). */
    public static void log(@NotNull String message) {
        LOGGER.logInfo(message);
        AppDataHandler.INSTANCE.getLogMessages().add(message);
    }
}
