package com.valrevio.news.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.valrevio.news.db.dao.AdDao;
import com.valrevio.news.db.dao.AppConfigDao;
import com.valrevio.news.db.dao.AppUpdateDao;
import com.valrevio.news.db.dao.CityLocalCache;
import com.valrevio.news.db.dao.ConfigDao2;
import com.valrevio.news.db.dao.DistrictDao;
import com.valrevio.news.db.dao.DomainDao;
import com.valrevio.news.db.dao.DomainDao2;
import com.valrevio.news.db.dao.DomainInfoDao;
import com.valrevio.news.db.dao.GalleryDao;
import com.valrevio.news.db.dao.ItemDao;
import com.valrevio.news.db.dao.ListAdDao;
import com.valrevio.news.db.dao.LiveTvDao;
import com.valrevio.news.db.dao.LiveTvDao2;
import com.valrevio.news.db.dao.LocalDocumentVersionDao;
import com.valrevio.news.db.dao.PublisherCategoryDao;
import com.valrevio.news.db.dao.PublisherDao;
import com.valrevio.news.db.dao.StoryDao;
import com.valrevio.news.db.dao.StoryDao2;
import com.valrevio.news.db.dao.TrendingDao;
import com.valrevio.news.db.dao.WhatsappDao;

/**
 * The app content database. AppDataDatabase_Impl's getter names are crossed with the tables they
 * serve (getListAdDao serves StoryData, getHomeHeaderDao serves Trending, ...); the accessors
 * below carry the names callers use and point each at the getter that serves its table.
 */
public abstract class AppDataDatabase extends RoomDatabase {
    public static final DatabaseHolder<AppDataDatabase> Companion = new DatabaseHolder<>(AppDataDatabase.class, "app_data.db");

    public static AppDataDatabase getDatabase(final Context context) { return Companion.getInstance(context); }

    public static AppDataDatabase getInstance(final Context context) { return Companion.getInstance(context); }

    /** AppUpdate. */
    public abstract ConfigDao2 getWebsiteDao();

    /** HomeHeader. */
    public abstract AppUpdateDao getAppUpdateDao();

    /** ListAdData. */
    public abstract ListAdDao getMenuDao();

    /** LiveTV. */
    public abstract LiveTvDao2 getTrendingDao();

    /** LocalDocumentVersion. */
    public abstract LocalDocumentVersionDao getNewsCategoryDao();

    /** Gallery. */
    public abstract GalleryDao getSplashDao();

    /** District, looked up by category. */
    public abstract DistrictDao getDistrictDao();

    /** NewsCategory. */
    public abstract LiveTvDao getLiveTvDao();

    /** PublisherCategory. */
    public abstract PublisherCategoryDao getGalleryDao();

    /** Publisher. */
    public abstract StoryDao2 getStateDao();

    /** RemoteDocumentVersion. */
    public abstract ItemDao getStoryDao();

    public abstract WhatsappDao getWhatsappDao();

    /** State. */
    public abstract PublisherDao getPublisherDao();

    /** StoryData. */
    public abstract StoryDao getListAdDao();

    /** Trending. */
    public abstract TrendingDao getHomeHeaderDao();

    /** Website. */
    public abstract AdDao getAdDao();

    /** Whatsapp. */
    public abstract DomainInfoDao getDomainInfoDao();

    public abstract DomainDao getDomainDao();

    /** District. */
    public abstract CityLocalCache getVersionDao();

    /** DomainInfo. */
    public abstract DomainDao2 getPublisherCategoryDao();

    /** Splash. */
    public abstract AppConfigDao appConfigDao();

    public StoryDao storyDao() { return getListAdDao(); }

    public StoryDao rssItemDao() { return getListAdDao(); }

    public ItemDao remoteDocumentVersionDao() { return getStoryDao(); }

    public ItemDao getRemoteDocumentVersionDao() { return getStoryDao(); }

    public ItemDao documentVersionDao() { return getStoryDao(); }

    public ItemDao feedItemDao() { return getStoryDao(); }

    public LocalDocumentVersionDao localDocumentVersionDao() { return getNewsCategoryDao(); }

    public LocalDocumentVersionDao getLocalDocumentVersionDao() { return getNewsCategoryDao(); }

    public LocalDocumentVersionDao savedItemDao() { return getNewsCategoryDao(); }

    public CityLocalCache cityLocalCache() { return getVersionDao(); }

    public CityLocalCache getCityLocalCache() { return getVersionDao(); }

    public CityLocalCache getCityDao() { return getVersionDao(); }

    public CityLocalCache districtDao() { return getVersionDao(); }

    public LiveTvDao newsCategoryDao() { return getLiveTvDao(); }

    public TrendingDao sectionDao() { return getHomeHeaderDao(); }

    public TrendingDao trendingDao() { return getHomeHeaderDao(); }

    public PublisherDao stateInfoDao() { return getPublisherDao(); }

    public LiveTvDao2 liveTvDao() { return getTrendingDao(); }

    public AdDao websiteDao() { return getAdDao(); }

    public DomainDao2 domainInfoDao() { return getPublisherCategoryDao(); }

    @Override
    public void clearAllTables() {
        SchemaDatabase.clearTables(this, "Menu", "Website", "Ads", "Splash", "AppUpdate", "ListAdData", "District", "StoryData", "NewsCategory", "LiveTV", "Trending", "Gallery", "State", "Whatsapp", "RemoteDocumentVersion", "LocalDocumentVersion", "HomeHeader", "DomainInfo", "PublisherCategory", "Publisher");
    }
}
