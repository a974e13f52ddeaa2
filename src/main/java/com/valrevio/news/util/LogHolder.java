package com.valrevio.news.util;

import org.jetbrains.annotations.NotNull;

public abstract class LogHolder {
    @NotNull
    public static final Logger LOGGER = new Logger(null);
}
