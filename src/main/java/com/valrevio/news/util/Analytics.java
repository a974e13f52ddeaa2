package com.valrevio.news.util;

import android.os.Bundle;

import app.core.AppDataHandler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valrevio.news.BuildConfig;

import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public final void logException(@Nullable Exception exc) {
        if (exc != null) {
            FirebaseCrashlytics.getInstance().recordException(exc);
            exc.printStackTrace();
        }
    }

    public static void logGoogleFeedError$default(Analytics analytics, String url, Exception exc, int mask, Object marker) {
        if ((mask & 2) != 0) {
            exc = null;
        }
        analytics.logGoogleFeedError(url, exc);
    }

    public final void logItemEvent(@Nullable String category, @Nullable String itemId, @Nullable String itemName) {
        if (!BuildConfig.SELF_MODE.booleanValue()) {
            if (itemName != null && !StringsKt.isBlank(itemName)) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", itemId);
                    bundle.putString("item_category", category);
                    bundle.putString("item_name", itemName);
                    AppDataHandler.getAnalytics().logEvent("view_item", bundle);
                } catch (Exception unused) {
                }
            }
        }
    }

    public final void logSearch(@Nullable String query) {
        if (!BuildConfig.SELF_MODE.booleanValue()) {
            if (query != null && !StringsKt.isBlank(query)) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("search_term", query);
                    AppDataHandler.getAnalytics().logEvent("search", bundle);
                } catch (Exception e2) {
                    FirebaseCrashlytics.getInstance().recordException(e2);
                }
            }
        }
    }

    public final void logSelectContent(@Nullable String contentType, @Nullable String itemId) {
        if (!BuildConfig.SELF_MODE.booleanValue()) {
            if (contentType != null && !StringsKt.isBlank(contentType)) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", itemId);
                    bundle.putString("content_type", contentType);
                    AppDataHandler.getAnalytics().logEvent("select_content", bundle);
                } catch (Exception e2) {
                    FirebaseCrashlytics.getInstance().recordException(e2);
                }
            }
        }
    }

    public final void logAppNotification(@Nullable String id) {
        logSelectContent("APP_NOTIFICATION", id);
    }

    public final void logAppUpdateNotification(@Nullable String version) {
        logSelectContent("APP_UPDATE_N", "V_" + version);
    }

    public final void logAppVersion(int versionCode) {
        logSelectContent("APP_VERSION", String.valueOf(versionCode));
    }

    public final void logBottomNavigationTab(@Nullable String tab) {
        logSelectContent("BOTTOM_NAVIGATION_TAB", tab);
    }

    public final void logBottomPublisherTab(@Nullable String publisherName) {
        logSelectContent("BOTTOM_PUBLISHER_TAB", publisherName);
    }

    public final void logCanvasView(@Nullable String publisher) {
        logSelectContent("CANVAS", publisher);
    }

    public final void logCategoryTab(@Nullable String category) {
        logSelectContent("CATEGORY_TAB", category);
    }

    public final void logCityView(@Nullable String city) {
        logSelectContent("VIEW_CITY", city);
    }

    public final void logDeepLink(@Nullable String event) {
        logSelectContent("DEEP_LINK", event);
    }

    public final void logDistrictTab(@Nullable String district) {
        logSelectContent("DISTRICT_TAB", district);
    }

    public final void logFbAd(@Nullable String event) {
        logSelectContent("FB_AD", event);
    }

    public final void logFirestoreSync(@Nullable String district) {
        logItemEvent("FIRESTORE_DATA_SYNC", "FIRESTORE_DATA_SYNC_SUCCESS", district);
    }

    public final void logFsFeedError(@Nullable String district, @Nullable Exception exc) {
        logItemEvent("FS_FEED", "FS_FEED_ERROR", district);
        logSelectContent("FS_FEED", "FS_FEED_ERROR");
        logException(exc);
    }

    public final void logFsFeedSuccess(@Nullable String district) {
        logItemEvent("FS_FEED", "FS_FEED_SUCCESS", district);
        logSelectContent("FS_FEED", "FS_FEED_SUCCESS");
    }

    public final void logGalleryView(@Nullable String gallery) {
        logSelectContent("GALLERY", gallery);
    }

    public final void logGoogleFeedError(@Nullable String url, @Nullable Exception exc) {
        logItemEvent("GOOGLE_FEED", "GOOGLE_FEED_ERROR", url);
        logSelectContent("GOOGLE_FEED", "GOOGLE_FEED_ERROR");
        logException(exc);
    }

    public final void logGoogleFeedSuccess(@Nullable String url) {
        logItemEvent("GOOGLE_FEED", "GOOGLE_FEED_SUCCESS", url);
        logSelectContent("GOOGLE_FEED", "GOOGLE_FEED_SUCCESS");
    }

    public final void logLiveTvView(@Nullable String channel) {
        logSelectContent("LIVE_TV", channel);
    }

    public final void logMenuView(@Nullable String menu) {
        logSelectContent("MENU", menu);
    }

    public final void logMyCityView(@Nullable String city) {
        logSelectContent("MY_CITY", city);
    }

    public final void logNewsRead(@Nullable String title) {
        if (title != null) {
            logSelectContent("NEWS_READ", title);
        }
    }

    public final void logNewsReadNew(@Nullable String title) {
        if (title != null) {
            logSelectContent("NEWS_READ_NEW", title);
        }
    }

    public final void logPublisher(@Nullable String publisher) {
        logSelectContent("PUBLISHER", publisher);
    }

    public final void logRadioView(@Nullable String station) {
        logSelectContent("RADIO", station);
    }

    public final void logSearchQuery(@Nullable String query) {
        logSearch(query);
    }

    public final void logSelectCity(@Nullable String city) {
        logSelectContent("SELECT_CITY", city);
    }

    public final void logStateView(@Nullable String state) {
        logSelectContent("STATE", state);
    }

    public final void logTheme(@Nullable String theme) {
        logSelectContent("THEME", theme);
    }

    public final void logTopic(@Nullable String topic) {
        logSelectContent("TOPIC", topic);
    }

    public final void logTrendingView(@Nullable String trending) {
        logSelectContent("TRENDING", trending);
    }

    public final void logWeblinkView(@Nullable String link) {
        logSelectContent("WEBLINK", link);
    }

    public final void logWhatsappView(@Nullable String type) {
        logSelectContent("WHATSAPP", type);
    }

    public final void logAppUpdate(@Nullable String event) {
        logSelectContent("APP_UPDATE", event);
    }

    public final void logFirestoreSyncError(@Nullable String district, @Nullable Exception exc) {
        logItemEvent("FIRESTORE_DATA_SYNC", "FIRESTORE_DATA_SYNC_ERROR", district);
        logException(exc);
    }

    public static void logFirestoreSyncError$default(Analytics analytics, String district, Exception exc, int mask, Object marker) {
        if ((mask & 2) != 0) {
            exc = null;
        }
        analytics.logFirestoreSyncError(district, exc);
    }
}
