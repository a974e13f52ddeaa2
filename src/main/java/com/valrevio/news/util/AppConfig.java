/*
 * Exposes the values of AppConstants through instance getters, each returning the result of the
 * matching static getter, so callers holding an AppConfig read the same strings and durations. The
 * no-arg constructor is private and the public one takes only a DefaultConstructorMarker. The
 * instance shown is AppConstants.ACCESSOR, which Companion names as well.
 */
package com.valrevio.news.util;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppConfig {
    @NotNull
    public final String getGoogleNewsUrl() {
        return AppConstants.getGoogleNewsUrl();
    }

    @NotNull
    public final String getBaseUrl() {
        return AppConstants.getBaseUrl();
    }

    @NotNull
    public final String getCategoryIdKey() {
        return AppConstants.getCategoryIdKey();
    }

    @NotNull
    public final String getCityKey() {
        return AppConstants.getCityKey();
    }

    @NotNull
    public final String getDataKey() {
        return AppConstants.getDataKey();
    }

    @NotNull
    public final String getIdKey() {
        return AppConstants.getIdKey();
    }

    @NotNull
    public final String getImageUrlKey() {
        return AppConstants.getImageUrlKey();
    }

    /**
     * Returns the string that CipherUtil passes first to CipherCreator.create; getKeyName supplies
     * the second.
     */
    @NotNull
    public final String getRssVersion() {
        return AppConstants.getRssVersion();
    }

    @NotNull
    public final String getOldCityKey() {
        return AppConstants.getOldCityKey();
    }

    /**
     * Returns 400000, which read as milliseconds is 6 minutes 40 seconds. getShortCacheDuration
     * returns 300000, or 5 minutes.
     */
    public final long getLongCacheDuration() {
        return AppConstants.getLongCacheDuration();
    }

    public final long getShortCacheDuration() {
        return AppConstants.getShortCacheDuration();
    }

    @NotNull
    public final String getRssDataInfoKey() {
        return AppConstants.getRssDataInfoKey();
    }

    @NotNull
    public final String getSelectedCityKey() {
        return AppConstants.getSelectedCityKey();
    }


    @NotNull
    public final String getShowAdsKey() {
        return AppConstants.getShowAdsKey();
    }

    @NotNull
    public final String getShowCityTickerKey() {
        return AppConstants.getShowCityTickerKey();
    }

    @NotNull
    public final String getStoryDataKey() {
        return AppConstants.getStoryDataKey();
    }

    @NotNull
    public final String getTitleKey() {
        return AppConstants.getTitleKey();
    }

    @NotNull
    public final String getTopicKey() {
        return AppConstants.getTopicKey();
    }

    @NotNull
    public final String getUrlKey() {
        return AppConstants.getUrlKey();
    }

    @NotNull
    public final String getWhatsappTypeKey() {
        return AppConstants.getWhatsappTypeKey();
    }

    @NotNull
    public final String getKeyName() {
        return AppConstants.getKeyName();
    }

    private AppConfig() {
    }

    /**
     * The marker argument is ignored. It only gives a public route to the private constructor, and
     * AppConstants passes null.
     */
    public AppConfig(DefaultConstructorMarker marker) {
        this();
    }
}
