/*
 * Holds fixed strings and numbers: a base URL, a Google News RSS search URL, two cache durations,
 * two values used to build a cipher, and many short key names. The private constants are reached
 * through static getters or, for code that wants an object, through the ACCESSOR AppConfig. The
 * WebViewActivity extra keys are public fields instead.
 */
package com.valrevio.news.util;

import org.jetbrains.annotations.NotNull;

public abstract class AppConstants {
    @NotNull
    private static final String BASE_URL = "http://api.example/phase_3/";

    /**
     * CipherUtil reads this as the first argument to CipherCreator.create, with KEY_NAME as the
     * second, so changing either changes every value CipherUtil.encrypt produces.
     */
    @NotNull
    private static final String RSS_VERSION = "YOUR_CIPHER_KEY";
    @NotNull
    private static final String KEY_NAME = "KEY";

    /**
     * Each key from here down to SHOW_ADS_KEY is returned unchanged by its getter, so editing one
     * changes the text every caller of that getter sees.
     */
    @NotNull
    private static final String CATEGORY_ID_KEY = "category_id";

    @NotNull
    private static final String RSS_DATA_INFO_KEY = "rss_data_info";
    @NotNull
    private static final String SHOW_CITY_TICKER_KEY = "show_city_ticker";
    @NotNull
    private static final String URL_KEY = "url";
    @NotNull
    private static final String DATA_KEY = "data";
    @NotNull
    private static final String IMAGE_URL_KEY = "image_url";
    @NotNull
    private static final String TOPIC_KEY = "topic";
    @NotNull
    private static final String TITLE_KEY = "title";
    @NotNull
    private static final String STORY_DATA_KEY = "story_data";
    @NotNull
    private static final String ID_KEY = "id";
    @NotNull
    private static final String SELECTED_CITY_KEY = "selected_city";
    @NotNull
    private static final String CITY_KEY = "city";

    @NotNull
    private static final String OLD_CITY_KEY = "old_city";

    /**
     * Five minutes: 5 × 60 × 1000 = 300000, read as milliseconds.
     */
    private static final long SHORT_CACHE_MS = 300000;

    /**
     * 400000 ms is 6 minutes 40 seconds, so the long duration exceeds the short one by 100000 ms.
     */
    private static final long LONG_CACHE_MS =  400000;

    /**
     * The q parameter holds the literal text search_string, and getGoogleNewsUrl returns the URL
     * as it stands.
     */
    @NotNull
    private static final String GOOGLE_NEWS_URL = "https://news.google.com/_/rss/search?q=search_string&hl=hi&gl=IN&ceid=IN:hi";

    @NotNull
    private static final String WHATSAPP_TYPE_KEY = "whatsapp_type";
    @NotNull
    private static final String SHOW_ADS_KEY = "show_ads";

    /**
     * Created once when the class initialises, through the marker constructor. AppConfig's getters
     * call back into this class's static getters, so both routes give the same values.
     */
    @NotNull
    public static final AppConfig ACCESSOR = new AppConfig(null);
    /** The same accessor under the name LoaderActivity uses. */
    @NotNull
    public static final AppConfig Companion = ACCESSOR;

    /** WebViewActivity's extras: the page to load, its source's name, or HTML to show instead. */
    @NotNull
    public static final String detailUrlKey = "detail_url";
    @NotNull
    public static final String hostNameKey = "host_name";
    @NotNull
    public static final String htmlContentKey = "html_content";


    @NotNull
    public static final String getGoogleNewsUrl() {
        return GOOGLE_NEWS_URL;
    }

    @NotNull
    public static final String getBaseUrl() {
        return BASE_URL;
    }


    @NotNull
    public static final String getCategoryIdKey() {
        return CATEGORY_ID_KEY;
    }

    @NotNull
    public static final String getCityKey() {
        return CITY_KEY;
    }

    @NotNull
    public static final String getDataKey() {
        return DATA_KEY;
    }

    @NotNull
    public static final String getIdKey() {
        return ID_KEY;
    }

    @NotNull
    public static final String getImageUrlKey() {
        return IMAGE_URL_KEY;
    }

    @NotNull
    public static final String getRssVersion() {
        return RSS_VERSION;
    }

    @NotNull
    public static final String getOldCityKey() {
        return OLD_CITY_KEY;
    }

    public static final long getLongCacheDuration() {
        return LONG_CACHE_MS;
    }

    public static final long getShortCacheDuration() {
        return SHORT_CACHE_MS;
    }

    @NotNull
    public static final String getRssDataInfoKey() {
        return RSS_DATA_INFO_KEY;
    }

    @NotNull
    public static final String getSelectedCityKey() {
        return SELECTED_CITY_KEY;
    }

    @NotNull
    public static final String getShowAdsKey() {
        return SHOW_ADS_KEY;
    }

    @NotNull
    public static final String getShowCityTickerKey() {
        return SHOW_CITY_TICKER_KEY;
    }

    @NotNull
    public static final String getStoryDataKey() {
        return STORY_DATA_KEY;
    }

    @NotNull
    public static final String getTitleKey() {
        return TITLE_KEY;
    }

    @NotNull
    public static final String getTopicKey() {
        return TOPIC_KEY;
    }

    @NotNull
    public static final String getUrlKey() {
        return URL_KEY;
    }

    @NotNull
    public static final String getWhatsappTypeKey() {
        return WHATSAPP_TYPE_KEY;
    }

    @NotNull
    public static final String getKeyName() {
        // Supplies KEY_NAME, the second argument CipherUtil passes to CipherCreator.create.
        return KEY_NAME;
    }
}
