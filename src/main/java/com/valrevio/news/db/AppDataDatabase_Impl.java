/*
 * Describes the schema of a twenty-table SQLite database for Room and hands out the data-access
 * objects that query it. While the database is being built, Room calls createOpenHelper and
 * createInvalidationTracker. The helper's delegate creates the tables on a new file, drops them on
 * destructive migration, checks every table against an expected column map, and stores the open
 * handle in mDatabase. The DAO getters lock on this database object, cache each DAO in a volatile
 * field and pass this database to every constructor, so all DAOs run their queries through the
 * same instance.
 */
package com.valrevio.news.db;

import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.ForeignKey;

import com.valrevio.news.db.dao.AppUpdateDao_Impl;
import com.valrevio.news.db.dao.AppUpdateDao;
import com.valrevio.news.db.dao.GalleryDao;
import com.valrevio.news.db.dao.DistrictDao_Impl;
import com.valrevio.news.db.dao.NewsCategoryDao;
import com.valrevio.news.db.dao.StateDao;
import com.valrevio.news.db.dao.WebsiteDao_Impl;
import com.valrevio.news.db.dao.GalleryDao_Impl;
import com.valrevio.news.db.dao.WhatsappDao;
import com.valrevio.news.db.dao.HomeHeaderDao;
import com.valrevio.news.db.dao.NewsCategoryDao_Impl;
import com.valrevio.news.db.dao.CityLocalCache_Impl;
import com.valrevio.news.db.dao.StateDaoImpl;
import com.valrevio.news.db.dao.DomainInfoDao;
import com.valrevio.news.db.dao.StoryDao;
import com.valrevio.news.db.dao.HomeHeaderDaoImpl;
import com.valrevio.news.db.dao.WhatsappDaoImpl;
import com.valrevio.news.db.dao.ListAdDao;
import com.valrevio.news.db.dao.DomainDaoImpl;
import com.valrevio.news.db.dao.PublisherCategoryDao;
import com.valrevio.news.db.dao.ListAdDaoImpl;
import com.valrevio.news.db.dao.LiveTvDao;
import com.valrevio.news.db.dao.PublisherCategoryDaoImpl;
import com.valrevio.news.db.dao.PublisherDao;
import com.valrevio.news.db.dao.LiveTvDao_Impl;
import com.valrevio.news.db.dao.StoryDao_Impl;
import com.valrevio.news.db.dao.LocalDocumentVersionDao;
import com.valrevio.news.db.dao.TrendingDao;
import com.valrevio.news.db.dao.PublisherDao_Impl;
import com.valrevio.news.db.dao.RemoteDocumentVersionDao;
import com.valrevio.news.db.dao.LocalDocumentVersionDao_Impl;
import com.valrevio.news.db.dao.DistrictDao;
import com.valrevio.news.db.dao.TrendingDao_Impl;
import com.valrevio.news.db.dao.RemoteDocumentVersionDao_Impl;
import com.valrevio.news.db.dao.WebsiteDao;
import com.valrevio.news.db.dao.AppConfigDao;
import com.valrevio.news.db.dao.AppConfigDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete AppDataDatabase holding the SQL schema of twenty tables and one lazily created DAO per
 * getter. Each getter pairs a field with one concrete class, and that pairing is fixed inside the
 * getter. For example, getHomeHeaderDao builds a HomeHeaderDaoImpl.
 */
public final class AppDataDatabase_Impl extends AppDataDatabase {
  /**
   * Null until getAppUpdateDao first runs, and never cleared afterwards in this class. It is
   * volatile so that the unlocked read in the getter sees a fully built object rather than a
   * half-initialised one.
   */
  private volatile AppUpdateDao appUpdateDao;

  /**
   * Filled only by getGalleryDao, under the lock on this database.
   */
  private volatile GalleryDao galleryDao;

  /**
   * Holds a HomeHeaderDaoImpl once getHomeHeaderDao has run. The field type is the interface, so
   * callers never see which concrete class was chosen.
   */
  private volatile HomeHeaderDao homeHeaderDao;

  private volatile ListAdDao listAdDao;

  private volatile LiveTvDao liveTvDao;

  /**
   * Cache for getLocalDocumentVersionDao. It is separate from remoteDocumentVersionDao even though
   * the two tables they serve have the same columns.
   */
  private volatile LocalDocumentVersionDao localDocumentVersionDao;

  private volatile DistrictDao districtDao;

  private volatile NewsCategoryDao newsCategoryDao;

  private volatile PublisherCategoryDao publisherCategoryDao;

  private volatile PublisherDao publisherDao;

  /**
   * Cache for getRemoteDocumentVersionDao. Like every DAO field here, it starts null and receives
   * one object per database instance.
   */
  private volatile RemoteDocumentVersionDao remoteDocumentVersionDao;

  private volatile StateDao stateDao;

  private volatile StoryDao storyDao;

  private volatile TrendingDao trendingDao;

  private volatile WebsiteDao websiteDao;

  private volatile WhatsappDao whatsappDao;

  /**
   * Declared with its fully qualified type name. The object stored here is a DomainDao_Impl, built
   * by getDomainDao.
   */
  private volatile com.valrevio.news.db.dao.DomainDao domainDao;

  /**
   * Cache for getCityLocalCache, filled with a CityLocalCache_Impl on the first call and reused
   * after that.
   */
  private volatile com.valrevio.news.db.dao.CityLocalCache cityLocalCache;

  /**
   * Filled by getDomainInfoDao with a DomainDaoImpl. That class is different from the
   * DomainDao_Impl held in domainDao, so the two fields never share an object.
   */
  private volatile DomainInfoDao domainInfoDao;

  /**
   * Guarded by the synchronized appConfigDao() method instead of a double check. It is still
   * volatile like its siblings.
   */
  private volatile AppConfigDao appConfigDao;

  /**
   * Returns one AppUpdateDao_Impl per database instance, created on the first call, and later calls
   * get the same object.
   */
  @Override
  public AppUpdateDao getAppUpdateDao() {
    // Fast path. Once the field is set, every later call returns here without taking the lock.
    if (appUpdateDao != null) {
      return appUpdateDao;
    } else {
      // The monitor is this database object, and every getter locks on it. Two threads creating
      // different DAOs for the first time therefore wait on each other, although only for the
      // duration of one constructor.
      synchronized(this) {
        // Second check under the lock. A thread that was blocked while another thread built the
        // DAO finds the field set and returns that object instead of building a second one.
        if(appUpdateDao == null) {
          // The new DAO receives this database, which it uses to reach the open SQLite handle and
          // the invalidation tracker.
          appUpdateDao = new AppUpdateDao_Impl(this);
        }
        // The return stays inside the synchronized block, so the value returned is the one this
        // thread saw under the lock.
        return appUpdateDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern as getAppUpdateDao, and the object built is a
   * HomeHeaderDaoImpl.
   */
  @Override
  public HomeHeaderDao getHomeHeaderDao() {
    if (homeHeaderDao != null) {
      return homeHeaderDao;
    } else {
      synchronized(this) {
        if(homeHeaderDao == null) {
          homeHeaderDao = new HomeHeaderDaoImpl(this);
        }
        return homeHeaderDao;
      }
    }
  }

  /**
   * Follows the same locked, cache-once steps as getAppUpdateDao. The class built here is
   * ListAdDaoImpl, which has no underscore in its name.
   */
  @Override
  public ListAdDao getListAdDao() {
    if (listAdDao != null) {
      return listAdDao;
    } else {
      synchronized(this) {
        if(listAdDao == null) {
          listAdDao = new ListAdDaoImpl(this);
        }
        return listAdDao;
      }
    }
  }

  /**
   * Same single-instance steps. A LiveTvDao_Impl is built only on the first call, and every later
   * call returns that same object.
   */
  @Override
  public LiveTvDao getLiveTvDao() {
    if (liveTvDao != null) {
      return liveTvDao;
    } else {
      synchronized(this) {
        if(liveTvDao == null) {
          liveTvDao = new LiveTvDao_Impl(this);
        }
        return liveTvDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a LocalDocumentVersionDao_Impl.
   */
  @Override
  public LocalDocumentVersionDao getLocalDocumentVersionDao() {
    if (localDocumentVersionDao != null) {
      return localDocumentVersionDao;
    } else {
      synchronized(this) {
        if(localDocumentVersionDao == null) {
          localDocumentVersionDao = new LocalDocumentVersionDao_Impl(this);
        }
        return localDocumentVersionDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a GalleryDao_Impl.
   */
  @Override
  public GalleryDao getGalleryDao() {
    if (galleryDao != null) {
      return galleryDao;
    } else {
      synchronized(this) {
        if(galleryDao == null) {
          galleryDao = new GalleryDao_Impl(this);
        }
        return galleryDao;
      }
    }
  }

  /**
   * Same single-instance steps, building a DistrictDao_Impl. The District rows it works with are
   * keyed by districtName.
   */
  @Override
  public DistrictDao getDistrictDao() {
    if (districtDao != null) {
      return districtDao;
    } else {
      synchronized(this) {
        if(districtDao == null) {
          districtDao = new DistrictDao_Impl(this);
        }
        return districtDao;
      }
    }
  }

  /**
   * Same single-instance steps, building a NewsCategoryDao_Impl, which is cached in
   * newsCategoryDao.
   */
  @Override
  public NewsCategoryDao getNewsCategoryDao() {
    if (newsCategoryDao != null) {
      return newsCategoryDao;
    } else {
      synchronized(this) {
        if(newsCategoryDao == null) {
          newsCategoryDao = new NewsCategoryDao_Impl(this);
        }
        return newsCategoryDao;
      }
    }
  }

  /**
   * Same single-instance steps. The class built here is PublisherCategoryDaoImpl, while
   * getPublisherDao builds a PublisherDao_Impl.
   */
  @Override
  public PublisherCategoryDao getPublisherCategoryDao() {
    if (publisherCategoryDao != null) {
      return publisherCategoryDao;
    } else {
      synchronized(this) {
        if(publisherCategoryDao == null) {
          publisherCategoryDao = new PublisherCategoryDaoImpl(this);
        }
        return publisherCategoryDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a PublisherDao_Impl.
   */
  @Override
  public PublisherDao getPublisherDao() {
    if (publisherDao != null) {
      return publisherDao;
    } else {
      synchronized(this) {
        if(publisherDao == null) {
          publisherDao = new PublisherDao_Impl(this);
        }
        return publisherDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a RemoteDocumentVersionDao_Impl.
   */
  @Override
  public RemoteDocumentVersionDao getRemoteDocumentVersionDao() {
    if (remoteDocumentVersionDao != null) {
      return remoteDocumentVersionDao;
    } else {
      synchronized(this) {
        if(remoteDocumentVersionDao == null) {
          remoteDocumentVersionDao = new RemoteDocumentVersionDao_Impl(this);
        }
        return remoteDocumentVersionDao;
      }
    }
  }

  /**
   * Same single-instance steps, building a StateDaoImpl, which is cached in stateDao.
   */
  @Override
  public StateDao getStateDao() {
    if (stateDao != null) {
      return stateDao;
    } else {
      synchronized(this) {
        if(stateDao == null) {
          stateDao = new StateDaoImpl(this);
        }
        return stateDao;
      }
    }
  }

  /**
   * Same single-instance steps, building a StoryDao_Impl for the StoryData table, whose key is the
   * pair of title and categoryId.
   */
  @Override
  public StoryDao getStoryDao() {
    if (storyDao != null) {
      return storyDao;
    } else {
      synchronized(this) {
        if(storyDao == null) {
          storyDao = new StoryDao_Impl(this);
        }
        return storyDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a TrendingDao_Impl.
   */
  @Override
  public TrendingDao getTrendingDao() {
    if (trendingDao != null) {
      return trendingDao;
    } else {
      synchronized(this) {
        if(trendingDao == null) {
          trendingDao = new TrendingDao_Impl(this);
        }
        return trendingDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a WebsiteDao_Impl.
   */
  @Override
  public WebsiteDao getWebsiteDao() {
    if (websiteDao != null) {
      return websiteDao;
    } else {
      synchronized(this) {
        if(websiteDao == null) {
          websiteDao = new WebsiteDao_Impl(this);
        }
        return websiteDao;
      }
    }
  }

  /**
   * Same single-instance steps, building a WhatsappDaoImpl, which is cached in whatsappDao.
   */
  @Override
  public WhatsappDao getWhatsappDao() {
    if (whatsappDao != null) {
      return whatsappDao;
    } else {
      synchronized(this) {
        if(whatsappDao == null) {
          whatsappDao = new WhatsappDaoImpl(this);
        }
        return whatsappDao;
      }
    }
  }

  /**
   * Same single-instance steps. Both the return type and the constructed class are named by their
   * fully qualified names.
   */
  @Override
  public com.valrevio.news.db.dao.DomainDao getDomainDao() {
    if (domainDao != null) {
      return domainDao;
    } else {
      synchronized(this) {
        if(domainDao == null) {
          domainDao = new com.valrevio.news.db.dao.DomainDao_Impl(this);
        }
        return domainDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a CityLocalCache_Impl.
   */
  @Override
  public com.valrevio.news.db.dao.CityLocalCache getCityLocalCache() {
    if (cityLocalCache != null) {
      return cityLocalCache;
    } else {
      synchronized(this) {
        if(cityLocalCache == null) {
          cityLocalCache = new CityLocalCache_Impl(this);
        }
        return cityLocalCache;
      }
    }
  }

  /**
   * Same single-instance steps, but the object is a DomainDaoImpl. That is not the DomainDao_Impl
   * returned by getDomainDao, so code must call the getter that matches the interface it needs.
   */
  @Override
  public DomainInfoDao getDomainInfoDao() {
    if (domainInfoDao != null) {
      return domainInfoDao;
    } else {
      synchronized(this) {
        if(domainInfoDao == null) {
          domainInfoDao = new DomainDaoImpl(this);
        }
        return domainInfoDao;
      }
    }
  }

  /**
   * Builds an AppConfigDao_Impl, which serves the Splash table, on the first call.
   */
  @Override
  public synchronized AppConfigDao appConfigDao() {
    // Because the whole method is synchronized, this check takes the lock on every call, even
    // after creation. It shares that monitor with the synchronized blocks of the other getters.
    if (appConfigDao == null) {
      appConfigDao = new AppConfigDao_Impl(this);
    }
    return appConfigDao;
  }

  /**
   * Passes this database, the two empty maps and every table name to InvalidationTracker.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no shadow tables and no views. The names
    // that follow must be exactly the twenty tables created in createAllTables().
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty map with initial capacity 0. It is passed to InvalidationTracker in the view-tables
    // position.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // When code writes to any of these tables through Room, the tracker marks that table as
    // changed and notifies the observers registered on it. A table missing from this list cannot
    // be observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Menu","Website","Ads","Splash","AppUpdate","ListAdData","District","StoryData","NewsCategory","LiveTV","Trending","Gallery","State","Whatsapp","RemoteDocumentVersion","LocalDocumentVersion","HomeHeader","DomainInfo","PublisherCategory","Publisher");
  }

  /**
   * Room calls this once while building the database. The returned helper opens the file lazily,
   * and the delegate below decides how to create, drop, open and validate the schema. The 22
   * passed to Delegate is the schema version the helper compares with the file's stored version.
   */
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration _configuration) {
    // Two strings follow the callback body; the first is the same text written into
    // room_master_table in createAllTables(), so a schema change that updates one must update the
    // other.
    final androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(_configuration, new androidx.room.RoomOpenHelper.Delegate(22) {
      // RoomOpenHelper calls this for a file that has no schema yet, before onCreate. No table
      // declares a foreign key, so the order of the statements below does not matter.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Every statement uses CREATE TABLE IF NOT EXISTS, so a file that already holds a table of
        // the same name keeps its older definition, and onValidateSchema() then reports it as a
        // mismatch. Any column change here must also be made in that table's column map in
        // onValidateSchema(), and a new table needs its name in createInvalidationTracker() and a
        // DROP in dropAllTables().
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Menu` (`dn` TEXT NOT NULL, `data` TEXT NOT NULL, `icon` TEXT NOT NULL, `type` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`dn`))");
        // id is an AUTOINCREMENT key, so SQLite assigns it when an insert leaves it unset. Every
        // other Website column must be non-null text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Website` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tbId` TEXT NOT NULL, `dn` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Ads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `placementId` TEXT NOT NULL, `active` INTEGER NOT NULL, `type` INTEGER NOT NULL, `network` TEXT NOT NULL, `screen` INTEGER NOT NULL, `priority` INTEGER NOT NULL)");
        // Splash has the same v/url/dn columns as other rows, plus a duration integer. Only color
        // may be stored as NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Splash` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `v` INTEGER NOT NULL, `url` TEXT NOT NULL, `dn` TEXT NOT NULL, `color` TEXT, `duration` INTEGER NOT NULL)");
        // Unlike Website or Splash, id has no AUTOINCREMENT. The caller supplies it, and a second
        // row with the same id collides with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppUpdate` (`id` INTEGER NOT NULL, `v` INTEGER NOT NULL, `msg` TEXT NOT NULL, `force` INTEGER NOT NULL, `versions` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ListAdData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL, `positions` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `District` (`districtName` TEXT NOT NULL, `districtNameHindi` TEXT NOT NULL, `urls` TEXT NOT NULL, PRIMARY KEY(`districtName`))");
        // The composite key means the same title may appear once per categoryId. For example,
        // title "A" stored under two categories gives two rows, but "A" stored twice under one
        // category collides.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StoryData` (`title` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `categoryName` TEXT, `source` TEXT, `url` TEXT NOT NULL, `pubDateLong` INTEGER, `updateTime` INTEGER, `description` TEXT, `pubDate` TEXT, `image` TEXT, PRIMARY KEY(`title`, `categoryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsCategory` (`id` TEXT NOT NULL, `dn` TEXT NOT NULL, `fsdbDocumentId` TEXT NOT NULL, `urls` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LiveTV` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dn` TEXT NOT NULL, `url` TEXT NOT NULL, `image` TEXT NOT NULL)");
        // Same shape as NewsCategory and State, except that fsdbDocumentId has no NOT NULL here
        // and may be empty.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Trending` (`id` TEXT NOT NULL, `dn` TEXT NOT NULL, `fsdbDocumentId` TEXT, `urls` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Gallery allows NULL in dn and image, but requires fsdbDocumentId and urls.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Gallery` (`id` TEXT NOT NULL, `dn` TEXT, `fsdbDocumentId` TEXT NOT NULL, `image` TEXT, `urls` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `State` (`id` TEXT NOT NULL, `dn` TEXT NOT NULL, `fsdbDocumentId` TEXT NOT NULL, `urls` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key column of this table is named count. It is an AUTOINCREMENT integer that SQLite
        // fills in on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Whatsapp` (`count` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `details` TEXT NOT NULL, `share` INTEGER NOT NULL)");
        // Holds one integer v per text id. The table next to it has exactly the same definition
        // but is a separate table with separate rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RemoteDocumentVersion` (`id` TEXT NOT NULL, `v` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalDocumentVersion` (`id` TEXT NOT NULL, `v` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Of the eleven columns, only id, type, days and time are NOT NULL. The other seven accept
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeHeader` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bgColor` TEXT, `bgImage` TEXT, `detail` TEXT, `type` INTEGER NOT NULL, `icon` TEXT, `url` TEXT, `title` TEXT, `trendingURL` TEXT, `days` TEXT NOT NULL, `time` TEXT NOT NULL)");
        // Rows are keyed by url text. hasBD and showAds are stored as NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DomainInfo` (`url` TEXT NOT NULL, `dn` TEXT NOT NULL, `df` TEXT NOT NULL, `image` TEXT NOT NULL, `hasBD` INTEGER NOT NULL, `showAds` INTEGER NOT NULL, `blacklist` TEXT NOT NULL, PRIMARY KEY(`url`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PublisherCategory` (`id` INTEGER NOT NULL, `dn` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // pcid is a plain NOT NULL integer with no FOREIGN KEY clause, so SQLite does not check it
        // against PublisherCategory.id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Publisher` (`url` TEXT NOT NULL, `pcid` INTEGER NOT NULL, `dn` TEXT NOT NULL, `image` TEXT NOT NULL, `tbs` TEXT NOT NULL, PRIMARY KEY(`url`))");
        // room_master_table is created here but never dropped in dropAllTables() or checked in
        // onValidateSchema().
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // With a fixed id, INSERT OR REPLACE keeps exactly one row, and running createAllTables
        // again overwrites that row instead of adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '755c1f7116620d8a8b78adbdccc0ae38')");
      }

      // Used for a destructive migration. After the tables are gone it notifies each registered
      // callback, and it leaves room_master_table in place.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Every DROP uses IF EXISTS, so this succeeds even when some tables were never created. The
        // list covers the same twenty tables as createAllTables() and createInvalidationTracker().
        _db.execSQL("DROP TABLE IF EXISTS `Menu`");
        _db.execSQL("DROP TABLE IF EXISTS `Website`");
        _db.execSQL("DROP TABLE IF EXISTS `Ads`");
        _db.execSQL("DROP TABLE IF EXISTS `Splash`");
        _db.execSQL("DROP TABLE IF EXISTS `AppUpdate`");
        _db.execSQL("DROP TABLE IF EXISTS `ListAdData`");
        _db.execSQL("DROP TABLE IF EXISTS `District`");
        _db.execSQL("DROP TABLE IF EXISTS `StoryData`");
        _db.execSQL("DROP TABLE IF EXISTS `NewsCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `LiveTV`");
        _db.execSQL("DROP TABLE IF EXISTS `Trending`");
        _db.execSQL("DROP TABLE IF EXISTS `Gallery`");
        _db.execSQL("DROP TABLE IF EXISTS `State`");
        _db.execSQL("DROP TABLE IF EXISTS `Whatsapp`");
        _db.execSQL("DROP TABLE IF EXISTS `RemoteDocumentVersion`");
        _db.execSQL("DROP TABLE IF EXISTS `LocalDocumentVersion`");
        _db.execSQL("DROP TABLE IF EXISTS `HomeHeader`");
        _db.execSQL("DROP TABLE IF EXISTS `DomainInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `PublisherCategory`");
        // Last of the twenty drops. Any new table added to createAllTables needs a matching line
        // in this list.
        _db.execSQL("DROP TABLE IF EXISTS `Publisher`");
        // When mCallbacks is null, only the drops run. The size is read once before the loop, so
        // entries added to mCallbacks during these calls are not visited.
        if (AppDataDatabase_Impl.this.mCallbacks != null) {
          // Room keeps mCallbacks as an index-accessible list, so it is walked by position rather
          // than with an iterator.
          int _size = AppDataDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Each callback receives the same _db on which the tables were just dropped, so it may
            // act on the now-empty file.
            AppDataDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, once the schema exists, so callbacks can insert
      // seed rows.
      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // This walks mCallbacks in the same way as dropAllTables(), calling onCreate on each entry,
        // and does nothing when mCallbacks is null.
        if (AppDataDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDataDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDataDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened. It is the point where the database object receives its
      // live handle.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker and the mCallbacks run, so both
        // already see this _db stored on the database.
        AppDataDatabase_Impl.this.mDatabase = _db;
        // Lets the invalidation tracker set up its bookkeeping on this handle. This must happen
        // before any DAO write, so that the changes are recorded.
        AppDataDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDataDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDataDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDataDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing runs after migrations, because this schema has no post-migration steps of its own.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Removes any triggers that Room keeps in sync with FTS tables before migrations alter
        // tables. None of the tables in this schema is declared as FTS.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the twenty tables in the same order that createAllTables creates them. It builds
      // the expected TableInfo for each, reads the actual one from _db, and stops at the first
      // table that differs.
      @Override
      protected androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The capacity 5 equals the number of Menu columns. It only sizes the map and does not
        // limit it.
        final HashMap<String, TableInfo.Column> _columnsMenu = new HashMap<String, TableInfo.Column>(5);
        // In TableInfo.Column the fourth argument is the primary-key position. Here dn is 1, the
        // only key column, and every other column uses 0 for "not part of the key".
        _columnsMenu.put("dn", new TableInfo.Column("dn", "TEXT", true, 1, null, 1));
        _columnsMenu.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        _columnsMenu.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        _columnsMenu.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsMenu.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        // Both sets are empty because Menu declares no foreign keys and no indices.
        final HashSet<ForeignKey> _foreignKeysMenu = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenu = new TableInfo("Menu", _columnsMenu, _foreignKeysMenu, _indicesMenu);
        // Reads the columns, foreign keys and indices that the file actually holds for Menu, so
        // the comparison reflects the real file rather than this code.
        final TableInfo _existingMenu = TableInfo.read(_db, "Menu");
        // TableInfo.equals compares the table name, the column maps and the key/index sets, so a
        // change of type, nullability or key position in a single column fails this check.
        if (! _infoMenu.equals(_existingMenu)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions. RoomOpenHelper stops the open with it, and the remaining tables are not
          // checked.
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Menu(com.valrevio.news.model.entity.Menu).\n"
                  + " Expected:\n" + _infoMenu + "\n"
                  + " Found:\n" + _existingMenu);
        }
        // id is checked only as an INTEGER not-null key at position 1. TableInfo.Column has no
        // field for AUTOINCREMENT, so that keyword is not part of the comparison.
        final HashMap<String, TableInfo.Column> _columnsWebsite = new HashMap<String, TableInfo.Column>(5);
        _columnsWebsite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWebsite.put("tbId", new TableInfo.Column("tbId", "TEXT", true, 0, null, 1));
        _columnsWebsite.put("dn", new TableInfo.Column("dn", "TEXT", true, 0, null, 1));
        _columnsWebsite.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsWebsite.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysWebsite = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebsite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWebsite = new TableInfo("Website", _columnsWebsite, _foreignKeysWebsite, _indicesWebsite);
        final TableInfo _existingWebsite = TableInfo.read(_db, "Website");
        if (! _infoWebsite.equals(_existingWebsite)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Website(com.valrevio.news.model.entity.Website).\n"
                  + " Expected:\n" + _infoWebsite + "\n"
                  + " Found:\n" + _existingWebsite);
        }
        // Seven columns, all NOT NULL, with id as the sole key. This matches the Ads statement in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsAds = new HashMap<String, TableInfo.Column>(7);
        _columnsAds.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAds.put("placementId", new TableInfo.Column("placementId", "TEXT", true, 0, null, 1));
        _columnsAds.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsAds.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsAds.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
        _columnsAds.put("screen", new TableInfo.Column("screen", "INTEGER", true, 0, null, 1));
        _columnsAds.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysAds = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAds = new TableInfo("Ads", _columnsAds, _foreignKeysAds, _indicesAds);
        final TableInfo _existingAds = TableInfo.read(_db, "Ads");
        if (! _infoAds.equals(_existingAds)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Ads(com.valrevio.news.model.entity.Ads).\n"
                  + " Expected:\n" + _infoAds + "\n"
                  + " Found:\n" + _existingAds);
        }
        // Six entries, matching the six Splash columns.
        final HashMap<String, TableInfo.Column> _columnsSplash = new HashMap<String, TableInfo.Column>(6);
        _columnsSplash.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSplash.put("v", new TableInfo.Column("v", "INTEGER", true, 0, null, 1));
        _columnsSplash.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsSplash.put("dn", new TableInfo.Column("dn", "TEXT", true, 0, null, 1));
        // color is the only nullable Splash column, so its flag is false, matching the missing NOT
        // NULL in createAllTables().
        _columnsSplash.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsSplash.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysSplash = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSplash = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSplash = new TableInfo("Splash", _columnsSplash, _foreignKeysSplash, _indicesSplash);
        final TableInfo _existingSplash = TableInfo.read(_db, "Splash");
        if (! _infoSplash.equals(_existingSplash)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Splash(com.valrevio.news.model.entity.Splash).\n"
                  + " Expected:\n" + _infoSplash + "\n"
                  + " Found:\n" + _existingSplash);
        }
        // id is still key position 1 even though it lacks AUTOINCREMENT, because only the key
        // order is recorded.
        final HashMap<String, TableInfo.Column> _columnsAppUpdate = new HashMap<String, TableInfo.Column>(5);
        _columnsAppUpdate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAppUpdate.put("v", new TableInfo.Column("v", "INTEGER", true, 0, null, 1));
        _columnsAppUpdate.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, 1));
        _columnsAppUpdate.put("force", new TableInfo.Column("force", "INTEGER", true, 0, null, 1));
        _columnsAppUpdate.put("versions", new TableInfo.Column("versions", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysAppUpdate = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppUpdate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppUpdate = new TableInfo("AppUpdate", _columnsAppUpdate, _foreignKeysAppUpdate, _indicesAppUpdate);
        final TableInfo _existingAppUpdate = TableInfo.read(_db, "AppUpdate");
        if (! _infoAppUpdate.equals(_existingAppUpdate)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "AppUpdate(com.valrevio.news.model.entity.AppUpdate).\n"
                  + " Expected:\n" + _infoAppUpdate + "\n"
                  + " Found:\n" + _existingAppUpdate);
        }
        // Three columns, all NOT NULL, with the auto-assigned id as the key.
        final HashMap<String, TableInfo.Column> _columnsListAdData = new HashMap<String, TableInfo.Column>(3);
        _columnsListAdData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsListAdData.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsListAdData.put("positions", new TableInfo.Column("positions", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysListAdData = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesListAdData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoListAdData = new TableInfo("ListAdData", _columnsListAdData, _foreignKeysListAdData, _indicesListAdData);
        final TableInfo _existingListAdData = TableInfo.read(_db, "ListAdData");
        if (! _infoListAdData.equals(_existingListAdData)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ListAdData(com.valrevio.news.model.entity.ListAdData).\n"
                  + " Expected:\n" + _infoListAdData + "\n"
                  + " Found:\n" + _existingListAdData);
        }
        // The key is the text column districtName, so the map has no id column.
        final HashMap<String, TableInfo.Column> _columnsDistrict = new HashMap<String, TableInfo.Column>(3);
        _columnsDistrict.put("districtName", new TableInfo.Column("districtName", "TEXT", true, 1, null, 1));
        _columnsDistrict.put("districtNameHindi", new TableInfo.Column("districtNameHindi", "TEXT", true, 0, null, 1));
        _columnsDistrict.put("urls", new TableInfo.Column("urls", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysDistrict = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDistrict = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDistrict = new TableInfo("District", _columnsDistrict, _foreignKeysDistrict, _indicesDistrict);
        final TableInfo _existingDistrict = TableInfo.read(_db, "District");
        if (! _infoDistrict.equals(_existingDistrict)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "District(com.valrevio.news.model.entity.District).\n"
                  + " Expected:\n" + _infoDistrict + "\n"
                  + " Found:\n" + _existingDistrict);
        }
        // Ten columns. Only title, categoryId and url are NOT NULL, and the other seven are
        // checked with the not-null flag false.
        final HashMap<String, TableInfo.Column> _columnsStoryData = new HashMap<String, TableInfo.Column>(10);
        _columnsStoryData.put("title", new TableInfo.Column("title", "TEXT", true, 1, null, 1));
        // Here the key spans two columns: title gets 1 and categoryId gets 2, the same order as
        // PRIMARY KEY(`title`, `categoryId`) in createAllTables(). Swapping the order in either
        // place makes the comparison fail.
        _columnsStoryData.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 2, null, 1));
        // This and the following six columns are nullable, matching the columns written without
        // NOT NULL in the StoryData statement.
        _columnsStoryData.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsStoryData.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columnsStoryData.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsStoryData.put("pubDateLong", new TableInfo.Column("pubDateLong", "INTEGER", false, 0, null, 1));
        _columnsStoryData.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, 1));
        _columnsStoryData.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsStoryData.put("pubDate", new TableInfo.Column("pubDate", "TEXT", false, 0, null, 1));
        _columnsStoryData.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysStoryData = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoryData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoryData = new TableInfo("StoryData", _columnsStoryData, _foreignKeysStoryData, _indicesStoryData);
        final TableInfo _existingStoryData = TableInfo.read(_db, "StoryData");
        if (! _infoStoryData.equals(_existingStoryData)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "StoryData(com.valrevio.news.model.entity.StoryData).\n"
                  + " Expected:\n" + _infoStoryData + "\n"
                  + " Found:\n" + _existingStoryData);
        }
        // fsdbDocumentId is required here, as it is in Gallery and State.
        final HashMap<String, TableInfo.Column> _columnsNewsCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsNewsCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNewsCategory.put("dn", new TableInfo.Column("dn", "TEXT", true, 0, null, 1));
        _columnsNewsCategory.put("fsdbDocumentId", new TableInfo.Column("fsdbDocumentId", "TEXT", true, 0, null, 1));
        _columnsNewsCategory.put("urls", new TableInfo.Column("urls", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysNewsCategory = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsCategory = new TableInfo("NewsCategory", _columnsNewsCategory, _foreignKeysNewsCategory, _indicesNewsCategory);
        final TableInfo _existingNewsCategory = TableInfo.read(_db, "NewsCategory");
        if (! _infoNewsCategory.equals(_existingNewsCategory)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "NewsCategory(com.valrevio.news.model.entity.NewsCategory).\n"
                  + " Expected:\n" + _infoNewsCategory + "\n"
                  + " Found:\n" + _existingNewsCategory);
        }
        // Four NOT NULL columns with an auto-assigned integer id.
        final HashMap<String, TableInfo.Column> _columnsLiveTV = new HashMap<String, TableInfo.Column>(4);
        _columnsLiveTV.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLiveTV.put("dn", new TableInfo.Column("dn", "TEXT", true, 0, null, 1));
        _columnsLiveTV.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsLiveTV.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysLiveTV = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveTV = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveTV = new TableInfo("LiveTV", _columnsLiveTV, _foreignKeysLiveTV, _indicesLiveTV);
        final TableInfo _existingLiveTV = TableInfo.read(_db, "LiveTV");
        if (! _infoLiveTV.equals(_existingLiveTV)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "LiveTV(com.valrevio.news.model.entity.LiveTV).\n"
                  + " Expected:\n" + _infoLiveTV + "\n"
                  + " Found:\n" + _existingLiveTV);
        }
        final HashMap<String, TableInfo.Column> _columnsTrending = new HashMap<String, TableInfo.Column>(4);
        _columnsTrending.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTrending.put("dn", new TableInfo.Column("dn", "TEXT", true, 0, null, 1));
        // Flag false, because Trending is the one table among the four with fsdbDocumentId where
        // that column may be NULL.
        _columnsTrending.put("fsdbDocumentId", new TableInfo.Column("fsdbDocumentId", "TEXT", false, 0, null, 1));
        _columnsTrending.put("urls", new TableInfo.Column("urls", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysTrending = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrending = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrending = new TableInfo("Trending", _columnsTrending, _foreignKeysTrending, _indicesTrending);
        final TableInfo _existingTrending = TableInfo.read(_db, "Trending");
        if (! _infoTrending.equals(_existingTrending)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Trending(com.valrevio.news.model.entity.Trending).\n"
                  + " Expected:\n" + _infoTrending + "\n"
                  + " Found:\n" + _existingTrending);
        }
        // dn and image are checked as nullable, and fsdbDocumentId and urls as required.
        final HashMap<String, TableInfo.Column> _columnsGallery = new HashMap<String, TableInfo.Column>(5);
        _columnsGallery.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsGallery.put("dn", new TableInfo.Column("dn", "TEXT", false, 0, null, 1));
        _columnsGallery.put("fsdbDocumentId", new TableInfo.Column("fsdbDocumentId", "TEXT", true, 0, null, 1));
        _columnsGallery.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsGallery.put("urls", new TableInfo.Column("urls", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysGallery = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGallery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGallery = new TableInfo("Gallery", _columnsGallery, _foreignKeysGallery, _indicesGallery);
        final TableInfo _existingGallery = TableInfo.read(_db, "Gallery");
        if (! _infoGallery.equals(_existingGallery)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Gallery(com.valrevio.news.model.entity.Gallery).\n"
                  + " Expected:\n" + _infoGallery + "\n"
                  + " Found:\n" + _existingGallery);
        }
        // Four columns, all NOT NULL, with the same layout as NewsCategory.
        final HashMap<String, TableInfo.Column> _columnsState = new HashMap<String, TableInfo.Column>(4);
        _columnsState.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsState.put("dn", new TableInfo.Column("dn", "TEXT", true, 0, null, 1));
        _columnsState.put("fsdbDocumentId", new TableInfo.Column("fsdbDocumentId", "TEXT", true, 0, null, 1));
        _columnsState.put("urls", new TableInfo.Column("urls", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysState = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoState = new TableInfo("State", _columnsState, _foreignKeysState, _indicesState);
        final TableInfo _existingState = TableInfo.read(_db, "State");
        if (! _infoState.equals(_existingState)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "State(com.valrevio.news.model.entity.State).\n"
                  + " Expected:\n" + _infoState + "\n"
                  + " Found:\n" + _existingState);
        }
        // The key column is count at position 1, matching the AUTOINCREMENT column in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsWhatsapp = new HashMap<String, TableInfo.Column>(5);
        _columnsWhatsapp.put("count", new TableInfo.Column("count", "INTEGER", true, 1, null, 1));
        _columnsWhatsapp.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsWhatsapp.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsWhatsapp.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, 1));
        _columnsWhatsapp.put("share", new TableInfo.Column("share", "INTEGER", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysWhatsapp = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWhatsapp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWhatsapp = new TableInfo("Whatsapp", _columnsWhatsapp, _foreignKeysWhatsapp, _indicesWhatsapp);
        final TableInfo _existingWhatsapp = TableInfo.read(_db, "Whatsapp");
        if (! _infoWhatsapp.equals(_existingWhatsapp)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Whatsapp(com.valrevio.news.model.entity.Whatsapp).\n"
                  + " Expected:\n" + _infoWhatsapp + "\n"
                  + " Found:\n" + _existingWhatsapp);
        }
        // Two columns, a text id key and an integer v. LocalDocumentVersion is checked against
        // exactly the same map.
        final HashMap<String, TableInfo.Column> _columnsRemoteDocumentVersion = new HashMap<String, TableInfo.Column>(2);
        _columnsRemoteDocumentVersion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRemoteDocumentVersion.put("v", new TableInfo.Column("v", "INTEGER", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysRemoteDocumentVersion = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteDocumentVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteDocumentVersion = new TableInfo("RemoteDocumentVersion", _columnsRemoteDocumentVersion, _foreignKeysRemoteDocumentVersion, _indicesRemoteDocumentVersion);
        final TableInfo _existingRemoteDocumentVersion = TableInfo.read(_db, "RemoteDocumentVersion");
        if (! _infoRemoteDocumentVersion.equals(_existingRemoteDocumentVersion)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "RemoteDocumentVersion(com.valrevio.news.model.entity.RemoteDocumentVersion).\n"
                  + " Expected:\n" + _infoRemoteDocumentVersion + "\n"
                  + " Found:\n" + _existingRemoteDocumentVersion);
        }
        // Same two-column map as RemoteDocumentVersion, but read from its own table, so either
        // table can fail on its own.
        final HashMap<String, TableInfo.Column> _columnsLocalDocumentVersion = new HashMap<String, TableInfo.Column>(2);
        _columnsLocalDocumentVersion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsLocalDocumentVersion.put("v", new TableInfo.Column("v", "INTEGER", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysLocalDocumentVersion = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalDocumentVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalDocumentVersion = new TableInfo("LocalDocumentVersion", _columnsLocalDocumentVersion, _foreignKeysLocalDocumentVersion, _indicesLocalDocumentVersion);
        final TableInfo _existingLocalDocumentVersion = TableInfo.read(_db, "LocalDocumentVersion");
        if (! _infoLocalDocumentVersion.equals(_existingLocalDocumentVersion)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "LocalDocumentVersion(com.valrevio.news.model.entity.LocalDocumentVersion).\n"
                  + " Expected:\n" + _infoLocalDocumentVersion + "\n"
                  + " Found:\n" + _existingLocalDocumentVersion);
        }
        // Capacity 11 equals the column count. Seven of the columns are checked as nullable.
        final HashMap<String, TableInfo.Column> _columnsHomeHeader = new HashMap<String, TableInfo.Column>(11);
        _columnsHomeHeader.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHomeHeader.put("bgColor", new TableInfo.Column("bgColor", "TEXT", false, 0, null, 1));
        _columnsHomeHeader.put("bgImage", new TableInfo.Column("bgImage", "TEXT", false, 0, null, 1));
        _columnsHomeHeader.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, 1));
        _columnsHomeHeader.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsHomeHeader.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsHomeHeader.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsHomeHeader.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsHomeHeader.put("trendingURL", new TableInfo.Column("trendingURL", "TEXT", false, 0, null, 1));
        _columnsHomeHeader.put("days", new TableInfo.Column("days", "TEXT", true, 0, null, 1));
        _columnsHomeHeader.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysHomeHeader = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeHeader = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeHeader = new TableInfo("HomeHeader", _columnsHomeHeader, _foreignKeysHomeHeader, _indicesHomeHeader);
        final TableInfo _existingHomeHeader = TableInfo.read(_db, "HomeHeader");
        if (! _infoHomeHeader.equals(_existingHomeHeader)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "HomeHeader(com.valrevio.news.model.entity.HomeHeader).\n"
                  + " Expected:\n" + _infoHomeHeader + "\n"
                  + " Found:\n" + _existingHomeHeader);
        }
        // Seven columns, all NOT NULL, with url text as the key.
        final HashMap<String, TableInfo.Column> _columnsDomainInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsDomainInfo.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        _columnsDomainInfo.put("dn", new TableInfo.Column("dn", "TEXT", true, 0, null, 1));
        _columnsDomainInfo.put("df", new TableInfo.Column("df", "TEXT", true, 0, null, 1));
        _columnsDomainInfo.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsDomainInfo.put("hasBD", new TableInfo.Column("hasBD", "INTEGER", true, 0, null, 1));
        _columnsDomainInfo.put("showAds", new TableInfo.Column("showAds", "INTEGER", true, 0, null, 1));
        _columnsDomainInfo.put("blacklist", new TableInfo.Column("blacklist", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysDomainInfo = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDomainInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDomainInfo = new TableInfo("DomainInfo", _columnsDomainInfo, _foreignKeysDomainInfo, _indicesDomainInfo);
        final TableInfo _existingDomainInfo = TableInfo.read(_db, "DomainInfo");
        if (! _infoDomainInfo.equals(_existingDomainInfo)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "DomainInfo(com.valrevio.news.model.entity.DomainInfo).\n"
                  + " Expected:\n" + _infoDomainInfo + "\n"
                  + " Found:\n" + _existingDomainInfo);
        }
        // Two columns, an integer id key and dn text.
        final HashMap<String, TableInfo.Column> _columnsPublisherCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsPublisherCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPublisherCategory.put("dn", new TableInfo.Column("dn", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysPublisherCategory = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublisherCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublisherCategory = new TableInfo("PublisherCategory", _columnsPublisherCategory, _foreignKeysPublisherCategory, _indicesPublisherCategory);
        final TableInfo _existingPublisherCategory = TableInfo.read(_db, "PublisherCategory");
        if (! _infoPublisherCategory.equals(_existingPublisherCategory)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "PublisherCategory(com.valrevio.news.model.entity.PublisherCategory).\n"
                  + " Expected:\n" + _infoPublisherCategory + "\n"
                  + " Found:\n" + _existingPublisherCategory);
        }
        // pcid is checked only as a NOT NULL integer, and the foreign-key set below stays empty.
        final HashMap<String, TableInfo.Column> _columnsPublisher = new HashMap<String, TableInfo.Column>(5);
        _columnsPublisher.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        _columnsPublisher.put("pcid", new TableInfo.Column("pcid", "INTEGER", true, 0, null, 1));
        _columnsPublisher.put("dn", new TableInfo.Column("dn", "TEXT", true, 0, null, 1));
        _columnsPublisher.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsPublisher.put("tbs", new TableInfo.Column("tbs", "TEXT", true, 0, null, 1));
        final HashSet<ForeignKey> _foreignKeysPublisher = new HashSet<ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublisher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublisher = new TableInfo("Publisher", _columnsPublisher, _foreignKeysPublisher, _indicesPublisher);
        final TableInfo _existingPublisher = TableInfo.read(_db, "Publisher");
        if (! _infoPublisher.equals(_existingPublisher)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Publisher(com.valrevio.news.model.entity.Publisher).\n"
                  + " Expected:\n" + _infoPublisher + "\n"
                  + " Found:\n" + _existingPublisher);
        }
        // Reached only when all twenty comparisons have passed, and the null message means there
        // is nothing to report.
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
      }
    }, "755c1f7116620d8a8b78adbdccc0ae38", "6eeacf8bec019ac87cc206fcf24626b1");
    // The builder is seeded from _configuration.context, then given _configuration.name and the
    // callback before build(). As a result, the helper made by
    // _configuration.sqliteOpenHelperFactory already carries the callback above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(_configuration.context);
    // _configuration.name becomes the database file name passed to the SQLite helper.
    _sqliteConfigBuilder.name(_configuration.name);
    // The helper sends its create, upgrade and open events to _openCallback, which forwards them
    // to the delegate above.
    _sqliteConfigBuilder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory comes from the Room configuration, so the SQLite implementation that opens the
    // file is chosen by whoever built the database, not by this class.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    // The helper is returned unopened. The file is opened later, on first access through this
    // helper.
    return _helper;
  }
}
