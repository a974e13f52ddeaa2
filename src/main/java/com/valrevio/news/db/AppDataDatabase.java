/*
 * Gives the app's content tables through one Room database per process. The static Companion
 * holder opens app_data.db on first use, and getDatabase and getInstance both reach it. Each table
 * has an abstract getter for Room to implement. The alias methods only forward to a getter, and
 * clearAllTables empties the content tables by name through SchemaDatabase.
 */
package com.valrevio.news.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.valrevio.news.db.dao.AppConfigDao;
import com.valrevio.news.db.dao.AppUpdateDao;
import com.valrevio.news.db.dao.CityLocalCache;
import com.valrevio.news.db.dao.DistrictDao;
import com.valrevio.news.db.dao.DomainDao;
import com.valrevio.news.db.dao.DomainInfoDao;
import com.valrevio.news.db.dao.GalleryDao;
import com.valrevio.news.db.dao.HomeHeaderDao;
import com.valrevio.news.db.dao.ListAdDao;
import com.valrevio.news.db.dao.LiveTvDao;
import com.valrevio.news.db.dao.LocalDocumentVersionDao;
import com.valrevio.news.db.dao.NewsCategoryDao;
import com.valrevio.news.db.dao.PublisherCategoryDao;
import com.valrevio.news.db.dao.PublisherDao;
import com.valrevio.news.db.dao.RemoteDocumentVersionDao;
import com.valrevio.news.db.dao.StateDao;
import com.valrevio.news.db.dao.StoryDao;
import com.valrevio.news.db.dao.TrendingDao;
import com.valrevio.news.db.dao.WebsiteDao;
import com.valrevio.news.db.dao.WhatsappDao;

/**
 * The app content database, one DAO per table. The shorter accessors after the getters are the
 * other names callers use for some of them.
 */
public abstract class AppDataDatabase extends RoomDatabase {
    /**
     * Public so Java code can call AppDataDatabase.Companion.getInstance(context); the holder
     * keeps the one open instance.
     */
    public static final DatabaseHolder<AppDataDatabase> Companion = new DatabaseHolder<>(AppDataDatabase.class, "app_data.db");

    /**
     * Returns the same instance as getInstance; both names stay for their callers.
     */
    public static AppDataDatabase getDatabase(final Context context) { return Companion.getInstance(context); }

    public static AppDataDatabase getInstance(final Context context) { return Companion.getInstance(context); }

    /** AppUpdate. */
    public abstract AppUpdateDao getAppUpdateDao();

    /** HomeHeader. */
    public abstract HomeHeaderDao getHomeHeaderDao();

    /** ListAdData. */
    public abstract ListAdDao getListAdDao();

    /** LiveTV. */
    public abstract LiveTvDao getLiveTvDao();

    /** LocalDocumentVersion. */
    public abstract LocalDocumentVersionDao getLocalDocumentVersionDao();

    /** Gallery. */
    public abstract GalleryDao getGalleryDao();

    /** District, looked up by category. */
    public abstract DistrictDao getDistrictDao();

    /** NewsCategory. */
    public abstract NewsCategoryDao getNewsCategoryDao();

    /** PublisherCategory. */
    public abstract PublisherCategoryDao getPublisherCategoryDao();

    /** Publisher. */
    public abstract PublisherDao getPublisherDao();

    /** RemoteDocumentVersion. */
    public abstract RemoteDocumentVersionDao getRemoteDocumentVersionDao();

    /** State. */
    public abstract StateDao getStateDao();

    /** StoryData. */
    public abstract StoryDao getStoryDao();

    /** Trending. */
    public abstract TrendingDao getTrendingDao();

    /** Website. */
    public abstract WebsiteDao getWebsiteDao();

    /** Whatsapp. */
    public abstract WhatsappDao getWhatsappDao();

    public abstract DomainDao getDomainDao();

    /** District. */
    public abstract CityLocalCache getCityLocalCache();

    /** DomainInfo. */
    public abstract DomainInfoDao getDomainInfoDao();

    /** Splash. */
    public abstract AppConfigDao appConfigDao();

    /**
     * The aliases add no logic, but some names point elsewhere: documentVersionDao is the remote
     * versions DAO, sectionDao is the trending one and stateInfoDao is the state one.
     */
    public StoryDao storyDao() { return getStoryDao(); }

    public RemoteDocumentVersionDao remoteDocumentVersionDao() { return getRemoteDocumentVersionDao(); }

    public RemoteDocumentVersionDao documentVersionDao() { return getRemoteDocumentVersionDao(); }

    public LocalDocumentVersionDao localDocumentVersionDao() { return getLocalDocumentVersionDao(); }

    public CityLocalCache cityLocalCache() { return getCityLocalCache(); }

    public CityLocalCache getCityDao() { return getCityLocalCache(); }

    /**
     * districtDao returns CityLocalCache, as cityLocalCache and getCityDao do, not the DistrictDao
     * of getDistrictDao.
     */
    public CityLocalCache districtDao() { return getCityLocalCache(); }

    public NewsCategoryDao newsCategoryDao() { return getNewsCategoryDao(); }

    public TrendingDao sectionDao() { return getTrendingDao(); }

    public TrendingDao trendingDao() { return getTrendingDao(); }

    public StateDao stateInfoDao() { return getStateDao(); }

    public LiveTvDao liveTvDao() { return getLiveTvDao(); }

    public WebsiteDao websiteDao() { return getWebsiteDao(); }

    public DomainInfoDao domainInfoDao() { return getDomainInfoDao(); }

    @Override
    public void clearAllTables() {
        // Overrides Room's clearAllTables, so only the listed tables are emptied; a new table must
        // be added here or it keeps its rows.
        SchemaDatabase.clearTables(this, "Menu", "Website", "Ads", "Splash", "AppUpdate", "ListAdData", "District", "StoryData", "NewsCategory", "LiveTV", "Trending", "Gallery", "State", "Whatsapp", "RemoteDocumentVersion", "LocalDocumentVersion", "HomeHeader", "DomainInfo", "PublisherCategory", "Publisher");
    }
}
