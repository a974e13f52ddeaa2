/*
 * Sends user-action events to Firebase Analytics and exceptions to Crashlytics. Three primitives
 * carry everything: logSelectContent sends select_content, logItemEvent sends view_item and
 * logSearch sends search. Each builds a Bundle and does nothing when BuildConfig.SELF_MODE is true
 * or its key string is null or blank. The many named helpers only pick a fixed content type or
 * category and forward, and the feed and sync helpers pair an event with logException. Every
 * method is static, so calls written through INSTANCE run the same code.
 */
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

    /**
     * A null exception is ignored. Otherwise it is recorded in Crashlytics and printed, even when
     * SELF_MODE is set, since no flag is checked here.
     */
    public static void logException(@Nullable Exception exc) {
        if (exc != null) {
            FirebaseCrashlytics.getInstance().recordException(exc);
            exc.printStackTrace();
        }
    }

    /**
     * Only itemName gates the event; category and itemId may be null and go into the bundle as
     * they are. Any exception while sending is caught and dropped, while logSearch and
     * logSelectContent forward theirs to Crashlytics.
     */
    public static void logItemEvent(@Nullable String category, @Nullable String itemId, @Nullable String itemName) {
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

    public static void logSearch(@Nullable String query) {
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

    /**
     * Only contentType is checked for blankness, so a null or empty itemId still sends an event.
     * For example, logBottomNavigationTab(null) sends content_type BOTTOM_NAVIGATION_TAB with a
     * null item_id.
     */
    public static void logSelectContent(@Nullable String contentType, @Nullable String itemId) {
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

    public static void logAppNotification(@Nullable String id) {
        logSelectContent("APP_NOTIFICATION", id);
    }

    /**
     * A null version is joined as text, giving item id V_null; version 2.1 gives V_2.1.
     */
    public static void logAppUpdateNotification(@Nullable String version) {
        logSelectContent("APP_UPDATE_N", "V_" + version);
    }

    /**
     * The version goes out as decimal text, so 145 becomes the item id "145".
     */
    public static void logAppVersion(int versionCode) {
        logSelectContent("APP_VERSION", String.valueOf(versionCode));
    }

    public static void logBottomNavigationTab(@Nullable String tab) {
        logSelectContent("BOTTOM_NAVIGATION_TAB", tab);
    }

    public static void logBottomPublisherTab(@Nullable String publisherName) {
        logSelectContent("BOTTOM_PUBLISHER_TAB", publisherName);
    }

    public static void logCanvasView(@Nullable String publisher) {
        logSelectContent("CANVAS", publisher);
    }

    public static void logCategoryTab(@Nullable String category) {
        logSelectContent("CATEGORY_TAB", category);
    }

    public static void logCityView(@Nullable String city) {
        logSelectContent("VIEW_CITY", city);
    }

    public static void logDeepLink(@Nullable String event) {
        logSelectContent("DEEP_LINK", event);
    }

    public static void logDistrictTab(@Nullable String district) {
        logSelectContent("DISTRICT_TAB", district);
    }

    public static void logFbAd(@Nullable String event) {
        logSelectContent("FB_AD", event);
    }

    public static void logFirestoreSync(@Nullable String district) {
        logItemEvent("FIRESTORE_DATA_SYNC", "FIRESTORE_DATA_SYNC_SUCCESS", district);
    }

    /**
     * Sends two events. The first is a view_item carrying the district as item name, which is
     * skipped if district is null or blank. The second is a select_content with FS_FEED_ERROR,
     * which is always sent. The exception is then logged only if it is non-null.
     */
    public static void logFsFeedError(@Nullable String district, @Nullable Exception exc) {
        logItemEvent("FS_FEED", "FS_FEED_ERROR", district);
        logSelectContent("FS_FEED", "FS_FEED_ERROR");
        logException(exc);
    }

    public static void logFsFeedSuccess(@Nullable String district) {
        logItemEvent("FS_FEED", "FS_FEED_SUCCESS", district);
        logSelectContent("FS_FEED", "FS_FEED_SUCCESS");
    }

    public static void logGalleryView(@Nullable String gallery) {
        logSelectContent("GALLERY", gallery);
    }

    /**
     * Follows the same pattern as logFsFeedError with the URL as item name, so the select_content
     * event is sent even when url is blank.
     */
    public static void logGoogleFeedError(@Nullable String url, @Nullable Exception exc) {
        logItemEvent("GOOGLE_FEED", "GOOGLE_FEED_ERROR", url);
        logSelectContent("GOOGLE_FEED", "GOOGLE_FEED_ERROR");
        logException(exc);
    }

    public static void logGoogleFeedSuccess(@Nullable String url) {
        logItemEvent("GOOGLE_FEED", "GOOGLE_FEED_SUCCESS", url);
        logSelectContent("GOOGLE_FEED", "GOOGLE_FEED_SUCCESS");
    }

    public static void logLiveTvView(@Nullable String channel) {
        logSelectContent("LIVE_TV", channel);
    }

    public static void logMenuView(@Nullable String menu) {
        logSelectContent("MENU", menu);
    }

    public static void logMyCityView(@Nullable String city) {
        logSelectContent("MY_CITY", city);
    }

    /**
     * Skips null titles here because logSelectContent would otherwise send them; an empty title
     * still goes out.
     */
    public static void logNewsRead(@Nullable String title) {
        if (title != null) {
            logSelectContent("NEWS_READ", title);
        }
    }

    public static void logNewsReadNew(@Nullable String title) {
        if (title != null) {
            logSelectContent("NEWS_READ_NEW", title);
        }
    }

    public static void logPublisher(@Nullable String publisher) {
        logSelectContent("PUBLISHER", publisher);
    }

    public static void logRadioView(@Nullable String station) {
        logSelectContent("RADIO", station);
    }

    public static void logSearchQuery(@Nullable String query) {
        logSearch(query);
    }

    public static void logSelectCity(@Nullable String city) {
        logSelectContent("SELECT_CITY", city);
    }

    public static void logStateView(@Nullable String state) {
        logSelectContent("STATE", state);
    }

    public static void logTheme(@Nullable String theme) {
        logSelectContent("THEME", theme);
    }

    public static void logTopic(@Nullable String topic) {
        logSelectContent("TOPIC", topic);
    }

    public static void logTrendingView(@Nullable String trending) {
        logSelectContent("TRENDING", trending);
    }

    public static void logWeblinkView(@Nullable String link) {
        logSelectContent("WEBLINK", link);
    }

    public static void logWhatsappView(@Nullable String type) {
        logSelectContent("WHATSAPP", type);
    }

    public static void logAppUpdate(@Nullable String event) {
        logSelectContent("APP_UPDATE", event);
    }

    /**
     * Unlike the feed helpers, this sends no select_content event, only a view_item named by the
     * district, which needs a non-blank district.
     */
    public static void logFirestoreSyncError(@Nullable String district, @Nullable Exception exc) {
        logItemEvent("FIRESTORE_DATA_SYNC", "FIRESTORE_DATA_SYNC_ERROR", district);
        logException(exc);
    }

    public static void logFsFeedError(@Nullable String district) {
        logFsFeedError(district, null);
    }

    public static void logFirestoreSyncError(@Nullable String district) {
        logFirestoreSyncError(district, null);
    }

    /**
     * This and the next three helpers all forward to logFirestoreSyncError with no exception. Each
     * records a FIRESTORE_DATA_SYNC_ERROR view_item named by the event string and sends nothing to
     * Crashlytics.
     */
    public static void logFirestoreError(@Nullable String event) {
        logFirestoreSyncError(event, null);
    }

    public static void logFirestoreParsingError(@Nullable String event) {
        logFirestoreSyncError(event, null);
    }

    public static void logError(@Nullable String event) {
        logFirestoreSyncError(event, null);
    }

    public static void logEvent(@Nullable String event) {
        logFirestoreSyncError(event, null);
    }

    /**
     * Forwards to logFirestoreSync, so the event string becomes the item name of a
     * FIRESTORE_DATA_SYNC_SUCCESS view_item.
     */
    public static void trackEvent(@Nullable String event) {
        logFirestoreSync(event);
    }

    public static void logGoogleFeedFailure(@Nullable String url) {
        logGoogleFeedError(url, null);
    }

    public static void logFeedParseError(@Nullable String url) {
        logGoogleFeedError(url, null);
    }

    /**
     * This and logSectionClick both forward to logTrendingView, so screens and sections are
     * reported under content type TRENDING.
     */
    public static void logScreenView(@Nullable String screen) {
        logTrendingView(screen);
    }

    public static void logSectionClick(@Nullable String section) {
        logTrendingView(section);
    }
}
