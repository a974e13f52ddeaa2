package com.valrevio.news.db;

import androidx.room.n;
import androidx.room.o0.g_2;
import androidx.room.o0.j_2;

import com.valrevio.news.db.dao.WebsiteDao_Impl;
import com.valrevio.news.db.dao.ConfigDao2;
import com.valrevio.news.db.dao.WhatsappDao;
import com.valrevio.news.db.dao.GalleryDao;
import com.valrevio.news.db.dao.DistrictDao_Impl;
import com.valrevio.news.db.dao.LiveTvDao;
import com.valrevio.news.db.dao.WhatsappDao_Impl;
import com.valrevio.news.db.dao.PublisherDao;
import com.valrevio.news.db.dao.AdDao_Impl;
import com.valrevio.news.db.dao.SplashDao_Impl;
import com.valrevio.news.db.dao.DomainInfoDao;
import com.valrevio.news.db.dao.AppUpdateDao;
import com.valrevio.news.db.dao.LiveTvDao_Impl;
import com.valrevio.news.db.dao.VersionDao_Impl;
import com.valrevio.news.db.dao.StateDaoImpl;
import com.valrevio.news.db.dao.DomainDao2;
import com.valrevio.news.db.dao.StoryDao;
import com.valrevio.news.db.dao.HomeHeaderDaoImpl;
import com.valrevio.news.db.dao.WhatsappDaoImpl;
import com.valrevio.news.db.dao.ListAdDao;
import com.valrevio.news.db.dao.DomainDaoImpl;
import com.valrevio.news.db.dao.PublisherCategoryDao;
import com.valrevio.news.db.dao.ListAdDaoImpl;
import com.valrevio.news.db.dao.LiveTvDao2;
import com.valrevio.news.db.dao.PublisherCategoryDaoImpl;
import com.valrevio.news.db.dao.StoryDao2;
import com.valrevio.news.db.dao.LiveTvDao3;
import com.valrevio.news.db.dao.StoryDao3;
import com.valrevio.news.db.dao.LocalDocumentVersionDao;
import com.valrevio.news.db.dao.TrendingDao;
import com.valrevio.news.db.dao.PublisherDao2;
import com.valrevio.news.db.dao.ItemDao;
import com.valrevio.news.db.dao.NewsCategoryDao_Impl;
import com.valrevio.news.db.dao.DistrictDao;
import com.valrevio.news.db.dao.HomeHeaderDao_Impl;
import com.valrevio.news.db.dao.StoryDao_Impl;
import com.valrevio.news.db.dao.AdDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete AppDataDatabase holding the SQL schema of twenty tables and one lazily created DAO per
 * getter. Each getter pairs a field with one concrete class, and that pairing is fixed inside the
 * getter. For example, getAppUpdateDao builds a HomeHeaderDaoImpl.
 */
public final class AppDataDatabase_Impl extends AppDataDatabase {
  /**
   * Every DAO field is volatile, so the unlocked null check in each getter sees an instance only
   * after its constructor has finished. Without this, a thread could skip the lock and read a
   * partly built DAO.
   */
  private volatile ConfigDao2 websiteDao;

  private volatile GalleryDao splashDao;

  private volatile AppUpdateDao appUpdateDao;

  private volatile ListAdDao menuDao;

  private volatile LiveTvDao2 trendingDao;

  private volatile LocalDocumentVersionDao newsCategoryDao;

  private volatile DistrictDao districtDao;

  private volatile LiveTvDao liveTvDao;

  private volatile PublisherCategoryDao galleryDao;

  private volatile StoryDao2 stateDao;

  private volatile ItemDao storyDao;

  private volatile WhatsappDao whatsappDao;

  private volatile PublisherDao publisherDao;

  private volatile StoryDao listAdDao;

  private volatile TrendingDao homeHeaderDao;

  private volatile AdDao adDao;

  private volatile DomainInfoDao domainInfoDao;

  private volatile com.valrevio.news.db.dao.DomainDao domainDao;

  private volatile com.valrevio.news.db.dao.CityLocalCache versionDao;

  private volatile DomainDao2 publisherCategoryDao;

  /**
   * Returns one WebsiteDao_Impl per database instance, created on the first call, and later calls
   * get the same object.
   */
  @Override
  public ConfigDao2 getWebsiteDao() {
    // The first check runs without a lock, so every call after the first costs only a volatile
    // read.
    if (websiteDao != null) {
      return websiteDao;
    } else {
      // The lock is this database object, which every getter shares, so no two DAOs are built at
      // the same moment.
      synchronized(this) {
        // The field is checked again under the lock, because a thread that waited here would
        // otherwise build a second instance and replace the first.
        if(websiteDao == null) {
          websiteDao = new WebsiteDao_Impl(this);
        }
        return websiteDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern as getWebsiteDao, and the object built is a
   * HomeHeaderDaoImpl.
   */
  @Override
  public AppUpdateDao getAppUpdateDao() {
    if (appUpdateDao != null) {
      return appUpdateDao;
    } else {
      synchronized(this) {
        if(appUpdateDao == null) {
          appUpdateDao = new HomeHeaderDaoImpl(this);
        }
        return appUpdateDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a ListAdDaoImpl.
   */
  @Override
  public ListAdDao getMenuDao() {
    if (menuDao != null) {
      return menuDao;
    } else {
      synchronized(this) {
        if(menuDao == null) {
          menuDao = new ListAdDaoImpl(this);
        }
        return menuDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a LiveTvDao3.
   */
  @Override
  public LiveTvDao2 getTrendingDao() {
    if (trendingDao != null) {
      return trendingDao;
    } else {
      synchronized(this) {
        if(trendingDao == null) {
          trendingDao = new LiveTvDao3(this);
        }
        return trendingDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a NewsCategoryDao_Impl.
   */
  @Override
  public LocalDocumentVersionDao getNewsCategoryDao() {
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
   * Uses the same single-instance pattern, building a SplashDao_Impl.
   */
  @Override
  public GalleryDao getSplashDao() {
    if (splashDao != null) {
      return splashDao;
    } else {
      synchronized(this) {
        if(splashDao == null) {
          splashDao = new SplashDao_Impl(this);
        }
        return splashDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a DistrictDao_Impl.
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
   * Uses the same single-instance pattern, building a LiveTvDao_Impl.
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
   * Uses the same single-instance pattern, building a PublisherCategoryDaoImpl.
   */
  @Override
  public PublisherCategoryDao getGalleryDao() {
    if (galleryDao != null) {
      return galleryDao;
    } else {
      synchronized(this) {
        if(galleryDao == null) {
          galleryDao = new PublisherCategoryDaoImpl(this);
        }
        return galleryDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a PublisherDao2.
   */
  @Override
  public StoryDao2 getStateDao() {
    if (stateDao != null) {
      return stateDao;
    } else {
      synchronized(this) {
        if(stateDao == null) {
          stateDao = new PublisherDao2(this);
        }
        return stateDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a StoryDao_Impl.
   */
  @Override
  public ItemDao getStoryDao() {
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
   * Uses the same single-instance pattern, building a WhatsappDao_Impl.
   */
  @Override
  public WhatsappDao getWhatsappDao() {
    if (whatsappDao != null) {
      return whatsappDao;
    } else {
      synchronized(this) {
        if(whatsappDao == null) {
          whatsappDao = new WhatsappDao_Impl(this);
        }
        return whatsappDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a StateDaoImpl.
   */
  @Override
  public PublisherDao getPublisherDao() {
    if (publisherDao != null) {
      return publisherDao;
    } else {
      synchronized(this) {
        if(publisherDao == null) {
          publisherDao = new StateDaoImpl(this);
        }
        return publisherDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a StoryDao3.
   */
  @Override
  public StoryDao getListAdDao() {
    if (listAdDao != null) {
      return listAdDao;
    } else {
      synchronized(this) {
        if(listAdDao == null) {
          listAdDao = new StoryDao3(this);
        }
        return listAdDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a HomeHeaderDao_Impl.
   */
  @Override
  public TrendingDao getHomeHeaderDao() {
    if (homeHeaderDao != null) {
      return homeHeaderDao;
    } else {
      synchronized(this) {
        if(homeHeaderDao == null) {
          homeHeaderDao = new HomeHeaderDao_Impl(this);
        }
        return homeHeaderDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building an AdDao_Impl.
   */
  @Override
  public AdDao getAdDao() {
    if (adDao != null) {
      return adDao;
    } else {
      synchronized(this) {
        if(adDao == null) {
          adDao = new AdDao_Impl(this);
        }
        return adDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a WhatsappDaoImpl.
   */
  @Override
  public DomainInfoDao getDomainInfoDao() {
    if (domainInfoDao != null) {
      return domainInfoDao;
    } else {
      synchronized(this) {
        if(domainInfoDao == null) {
          domainInfoDao = new WhatsappDaoImpl(this);
        }
        return domainInfoDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a DomainDao_Impl.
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
   * Uses the same single-instance pattern, building a VersionDao_Impl.
   */
  @Override
  public com.valrevio.news.db.dao.CityLocalCache getVersionDao() {
    if (versionDao != null) {
      return versionDao;
    } else {
      synchronized(this) {
        if(versionDao == null) {
          versionDao = new VersionDao_Impl(this);
        }
        return versionDao;
      }
    }
  }

  /**
   * Uses the same single-instance pattern, building a DomainDaoImpl.
   */
  @Override
  public DomainDao2 getPublisherCategoryDao() {
    if (publisherCategoryDao != null) {
      return publisherCategoryDao;
    } else {
      synchronized(this) {
        if(publisherCategoryDao == null) {
          publisherCategoryDao = new DomainDaoImpl(this);
        }
        return publisherCategoryDao;
      }
    }
  }

  /**
   * Passes this database, the two empty maps and every table name to n.
   */
  @Override
  protected n e() {
    // Both maps are empty because the schema declares no shadow tables and no views. The names
    // that follow must be exactly the twenty tables created in a().
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new n(this, _shadowTablesMap, _viewTables, "Menu","Website","Ads","Splash","AppUpdate","ListAdData","District","StoryData","NewsCategory","LiveTV","Trending","Gallery","State","Whatsapp","RemoteDocumentVersion","LocalDocumentVersion","HomeHeader","DomainInfo","PublisherCategory","Publisher");
  }

  /**
   * Builds the helper for this database and wires in a callback. Its methods create the twenty
   * tables, drop them, and check them against the expected columns.
   */
  @Override
  protected d.u.a.c_2 f(androidx.room.a _configuration) {
    // Two strings follow the callback body; the first is the same text written into
    // room_master_table in a(), so a schema change that updates one must update the other.
    final androidx.room.a0 _openCallback = new androidx.room.a0(_configuration, new androidx.room.a0.a(22) {
      @Override
      public void a(d.u.a.b _db) {
        // Every statement uses CREATE TABLE IF NOT EXISTS, so a file that already holds a table of
        // the same name keeps its older definition, and g() then reports it as a mismatch. Any
        // column change here must also be made in that table's column map in g(), and a new table
        // needs its name in e() and a DROP in b().
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Menu` (`dn` TEXT NOT NULL, `data` TEXT NOT NULL, `icon` TEXT NOT NULL, `type` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`dn`))");
        // An INTEGER PRIMARY KEY declared AUTOINCREMENT is assigned by SQLite when a row is
        // inserted without one. SQLite does not hand out a value used earlier in that table, even
        // after the row holding it is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Website` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tbId` TEXT NOT NULL, `dn` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Ads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `placementId` TEXT NOT NULL, `active` INTEGER NOT NULL, `type` INTEGER NOT NULL, `network` TEXT NOT NULL, `screen` INTEGER NOT NULL, `priority` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Splash` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `v` INTEGER NOT NULL, `url` TEXT NOT NULL, `dn` TEXT NOT NULL, `color` TEXT, `duration` INTEGER NOT NULL)");
        // AppUpdate's id has no AUTOINCREMENT, so the caller supplies it, and a second row with
        // the same id conflicts on the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppUpdate` (`id` INTEGER NOT NULL, `v` INTEGER NOT NULL, `msg` TEXT NOT NULL, `force` INTEGER NOT NULL, `versions` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ListAdData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL, `positions` TEXT NOT NULL)");
        // District is keyed by districtName alone, so two rows with the same name but different
        // districtNameHindi conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `District` (`districtName` TEXT NOT NULL, `districtNameHindi` TEXT NOT NULL, `urls` TEXT NOT NULL, PRIMARY KEY(`districtName`))");
        // StoryData is keyed by the pair of title and categoryId. The same title under two
        // categories gives two rows, while the same title in one category conflicts even when url
        // differs. pubDateLong and updateTime may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StoryData` (`title` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `categoryName` TEXT, `source` TEXT, `url` TEXT NOT NULL, `pubDateLong` INTEGER, `updateTime` INTEGER, `description` TEXT, `pubDate` TEXT, `image` TEXT, PRIMARY KEY(`title`, `categoryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsCategory` (`id` TEXT NOT NULL, `dn` TEXT NOT NULL, `fsdbDocumentId` TEXT NOT NULL, `urls` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LiveTV` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dn` TEXT NOT NULL, `url` TEXT NOT NULL, `image` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Trending` (`id` TEXT NOT NULL, `dn` TEXT NOT NULL, `fsdbDocumentId` TEXT, `urls` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Gallery` (`id` TEXT NOT NULL, `dn` TEXT, `fsdbDocumentId` TEXT NOT NULL, `image` TEXT, `urls` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `State` (`id` TEXT NOT NULL, `dn` TEXT NOT NULL, `fsdbDocumentId` TEXT NOT NULL, `urls` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Whatsapp's key column is named count, and its values are assigned by SQLite in the same
        // way as the other AUTOINCREMENT ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Whatsapp` (`count` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `details` TEXT NOT NULL, `share` INTEGER NOT NULL)");
        // RemoteDocumentVersion and LocalDocumentVersion have the same shape, one v per text id.
        // They are still separate tables, and each is created, dropped and checked on its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RemoteDocumentVersion` (`id` TEXT NOT NULL, `v` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalDocumentVersion` (`id` TEXT NOT NULL, `v` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeHeader` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bgColor` TEXT, `bgImage` TEXT, `detail` TEXT, `type` INTEGER NOT NULL, `icon` TEXT, `url` TEXT, `title` TEXT, `trendingURL` TEXT, `days` TEXT NOT NULL, `time` TEXT NOT NULL)");
        // DomainInfo is keyed by url, so each url holds at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DomainInfo` (`url` TEXT NOT NULL, `dn` TEXT NOT NULL, `df` TEXT NOT NULL, `image` TEXT NOT NULL, `hasBD` INTEGER NOT NULL, `showAds` INTEGER NOT NULL, `blacklist` TEXT NOT NULL, PRIMARY KEY(`url`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PublisherCategory` (`id` INTEGER NOT NULL, `dn` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Publisher` (`url` TEXT NOT NULL, `pcid` INTEGER NOT NULL, `dn` TEXT NOT NULL, `image` TEXT NOT NULL, `tbs` TEXT NOT NULL, PRIMARY KEY(`url`))");
        // room_master_table is created here but never dropped in b() or checked in g().
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row key is a fixed constant, so INSERT OR REPLACE keeps exactly one row in
        // room_master_table and overwrites its hash each time this runs. The hash text here must
        // stay identical to the first string passed after the callback body below, or the two
        // disagree.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '755c1f7116620d8a8b78adbdccc0ae38')");
      }

      @Override
      public void b(d.u.a.b _db) {
        // Every DROP uses IF EXISTS, so this succeeds even when some tables were never created.
        // The list covers the same twenty tables as a() and e().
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
        _db.execSQL("DROP TABLE IF EXISTS `Publisher`");
        // When h is null, only the drops run. The size is read once before the loop, so entries
        // added to h during these calls are not visited.
        if (AppDataDatabase_Impl.this.h != null) {
          int _size = AppDataDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDataDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(d.u.a.b _db) {
        // This walks h in the same way as b(), calling a on each entry, and does nothing when h is
        // null.
        if (AppDataDatabase_Impl.this.h != null) {
          int _size = AppDataDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDataDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(d.u.a.b _db) {
        // The field a is set before o and the h callbacks run, so both already see this _db stored
        // on the database.
        AppDataDatabase_Impl.this.a = _db;
        AppDataDatabase_Impl.this.o(_db);
        if (AppDataDatabase_Impl.this.h != null) {
          int _size = AppDataDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDataDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(d.u.a.b _db) {
      }

      @Override
      public void f(d.u.a.b _db) {
        androidx.room.o0.c_2.a(_db);
      }

      @Override
      protected androidx.room.b0 g(d.u.a.b _db) {
        // Every table is checked the same way: build a map of expected columns, pass empty foreign
        // key and index sets, and compare with equals against the table read from _db. The first
        // table that differs ends the check with a false result and a message holding both forms,
        // so tables after it are not examined.
        final HashMap<String, androidx.room.o0.f_2> _columnsMenu = new HashMap<String, androidx.room.o0.f_2>(5);
        // The boolean matches NOT NULL in the CREATE statement. The number after it is the
        // column's place in the primary key, and 0 means the column is outside the key. Menu's dn
        // is its whole key, so it gets 1, and the map capacity 5 equals the column count.
        _columnsMenu.put("dn", new androidx.room.o0.f_2("dn", "TEXT", true, 1, null, 1));
        _columnsMenu.put("data", new androidx.room.o0.f_2("data", "TEXT", true, 0, null, 1));
        _columnsMenu.put("icon", new androidx.room.o0.f_2("icon", "TEXT", true, 0, null, 1));
        _columnsMenu.put("type", new androidx.room.o0.f_2("type", "INTEGER", true, 0, null, 1));
        _columnsMenu.put("url", new androidx.room.o0.f_2("url", "TEXT", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysMenu = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesMenu = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoMenu = new j_2("Menu", _columnsMenu, _foreignKeysMenu, _indicesMenu);
        final j_2 _existingMenu = j_2.a(_db, "Menu");
        if (! _infoMenu.equals(_existingMenu)) {
          return new androidx.room.b0(false, "Menu(com.valrevio.news.model.entity.Menu).\n"
                  + " Expected:\n" + _infoMenu + "\n"
                  + " Found:\n" + _existingMenu);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsWebsite = new HashMap<String, androidx.room.o0.f_2>(5);
        _columnsWebsite.put("id", new androidx.room.o0.f_2("id", "INTEGER", true, 1, null, 1));
        _columnsWebsite.put("tbId", new androidx.room.o0.f_2("tbId", "TEXT", true, 0, null, 1));
        _columnsWebsite.put("dn", new androidx.room.o0.f_2("dn", "TEXT", true, 0, null, 1));
        _columnsWebsite.put("image", new androidx.room.o0.f_2("image", "TEXT", true, 0, null, 1));
        _columnsWebsite.put("url", new androidx.room.o0.f_2("url", "TEXT", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysWebsite = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesWebsite = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoWebsite = new j_2("Website", _columnsWebsite, _foreignKeysWebsite, _indicesWebsite);
        final j_2 _existingWebsite = j_2.a(_db, "Website");
        if (! _infoWebsite.equals(_existingWebsite)) {
          return new androidx.room.b0(false, "Website(com.valrevio.news.model.entity.Website).\n"
                  + " Expected:\n" + _infoWebsite + "\n"
                  + " Found:\n" + _existingWebsite);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsAds = new HashMap<String, androidx.room.o0.f_2>(7);
        _columnsAds.put("id", new androidx.room.o0.f_2("id", "INTEGER", true, 1, null, 1));
        _columnsAds.put("placementId", new androidx.room.o0.f_2("placementId", "TEXT", true, 0, null, 1));
        _columnsAds.put("active", new androidx.room.o0.f_2("active", "INTEGER", true, 0, null, 1));
        _columnsAds.put("type", new androidx.room.o0.f_2("type", "INTEGER", true, 0, null, 1));
        _columnsAds.put("network", new androidx.room.o0.f_2("network", "TEXT", true, 0, null, 1));
        _columnsAds.put("screen", new androidx.room.o0.f_2("screen", "INTEGER", true, 0, null, 1));
        _columnsAds.put("priority", new androidx.room.o0.f_2("priority", "INTEGER", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysAds = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesAds = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoAds = new j_2("Ads", _columnsAds, _foreignKeysAds, _indicesAds);
        final j_2 _existingAds = j_2.a(_db, "Ads");
        if (! _infoAds.equals(_existingAds)) {
          return new androidx.room.b0(false, "Ads(com.valrevio.news.model.entity.Ads).\n"
                  + " Expected:\n" + _infoAds + "\n"
                  + " Found:\n" + _existingAds);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsSplash = new HashMap<String, androidx.room.o0.f_2>(6);
        _columnsSplash.put("id", new androidx.room.o0.f_2("id", "INTEGER", true, 1, null, 1));
        _columnsSplash.put("v", new androidx.room.o0.f_2("v", "INTEGER", true, 0, null, 1));
        _columnsSplash.put("url", new androidx.room.o0.f_2("url", "TEXT", true, 0, null, 1));
        _columnsSplash.put("dn", new androidx.room.o0.f_2("dn", "TEXT", true, 0, null, 1));
        // color is the only nullable Splash column, so its flag is false, matching the missing NOT
        // NULL in a().
        _columnsSplash.put("color", new androidx.room.o0.f_2("color", "TEXT", false, 0, null, 1));
        _columnsSplash.put("duration", new androidx.room.o0.f_2("duration", "INTEGER", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysSplash = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesSplash = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoSplash = new j_2("Splash", _columnsSplash, _foreignKeysSplash, _indicesSplash);
        final j_2 _existingSplash = j_2.a(_db, "Splash");
        if (! _infoSplash.equals(_existingSplash)) {
          return new androidx.room.b0(false, "Splash(com.valrevio.news.model.entity.Splash).\n"
                  + " Expected:\n" + _infoSplash + "\n"
                  + " Found:\n" + _existingSplash);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsAppUpdate = new HashMap<String, androidx.room.o0.f_2>(5);
        _columnsAppUpdate.put("id", new androidx.room.o0.f_2("id", "INTEGER", true, 1, null, 1));
        _columnsAppUpdate.put("v", new androidx.room.o0.f_2("v", "INTEGER", true, 0, null, 1));
        _columnsAppUpdate.put("msg", new androidx.room.o0.f_2("msg", "TEXT", true, 0, null, 1));
        _columnsAppUpdate.put("force", new androidx.room.o0.f_2("force", "INTEGER", true, 0, null, 1));
        _columnsAppUpdate.put("versions", new androidx.room.o0.f_2("versions", "TEXT", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysAppUpdate = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesAppUpdate = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoAppUpdate = new j_2("AppUpdate", _columnsAppUpdate, _foreignKeysAppUpdate, _indicesAppUpdate);
        final j_2 _existingAppUpdate = j_2.a(_db, "AppUpdate");
        if (! _infoAppUpdate.equals(_existingAppUpdate)) {
          return new androidx.room.b0(false, "AppUpdate(com.valrevio.news.model.entity.AppUpdate).\n"
                  + " Expected:\n" + _infoAppUpdate + "\n"
                  + " Found:\n" + _existingAppUpdate);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsListAdData = new HashMap<String, androidx.room.o0.f_2>(3);
        _columnsListAdData.put("id", new androidx.room.o0.f_2("id", "INTEGER", true, 1, null, 1));
        _columnsListAdData.put("active", new androidx.room.o0.f_2("active", "INTEGER", true, 0, null, 1));
        _columnsListAdData.put("positions", new androidx.room.o0.f_2("positions", "TEXT", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysListAdData = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesListAdData = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoListAdData = new j_2("ListAdData", _columnsListAdData, _foreignKeysListAdData, _indicesListAdData);
        final j_2 _existingListAdData = j_2.a(_db, "ListAdData");
        if (! _infoListAdData.equals(_existingListAdData)) {
          return new androidx.room.b0(false, "ListAdData(com.valrevio.news.model.entity.ListAdData).\n"
                  + " Expected:\n" + _infoListAdData + "\n"
                  + " Found:\n" + _existingListAdData);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsDistrict = new HashMap<String, androidx.room.o0.f_2>(3);
        _columnsDistrict.put("districtName", new androidx.room.o0.f_2("districtName", "TEXT", true, 1, null, 1));
        _columnsDistrict.put("districtNameHindi", new androidx.room.o0.f_2("districtNameHindi", "TEXT", true, 0, null, 1));
        _columnsDistrict.put("urls", new androidx.room.o0.f_2("urls", "TEXT", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysDistrict = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesDistrict = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoDistrict = new j_2("District", _columnsDistrict, _foreignKeysDistrict, _indicesDistrict);
        final j_2 _existingDistrict = j_2.a(_db, "District");
        if (! _infoDistrict.equals(_existingDistrict)) {
          return new androidx.room.b0(false, "District(com.valrevio.news.model.entity.District).\n"
                  + " Expected:\n" + _infoDistrict + "\n"
                  + " Found:\n" + _existingDistrict);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsStoryData = new HashMap<String, androidx.room.o0.f_2>(10);
        _columnsStoryData.put("title", new androidx.room.o0.f_2("title", "TEXT", true, 1, null, 1));
        // Here the key spans two columns: title gets 1 and categoryId gets 2, the same order as
        // PRIMARY KEY(`title`, `categoryId`) in a(). Swapping the order in either place makes the
        // comparison fail.
        _columnsStoryData.put("categoryId", new androidx.room.o0.f_2("categoryId", "TEXT", true, 2, null, 1));
        _columnsStoryData.put("categoryName", new androidx.room.o0.f_2("categoryName", "TEXT", false, 0, null, 1));
        _columnsStoryData.put("source", new androidx.room.o0.f_2("source", "TEXT", false, 0, null, 1));
        _columnsStoryData.put("url", new androidx.room.o0.f_2("url", "TEXT", true, 0, null, 1));
        _columnsStoryData.put("pubDateLong", new androidx.room.o0.f_2("pubDateLong", "INTEGER", false, 0, null, 1));
        _columnsStoryData.put("updateTime", new androidx.room.o0.f_2("updateTime", "INTEGER", false, 0, null, 1));
        _columnsStoryData.put("description", new androidx.room.o0.f_2("description", "TEXT", false, 0, null, 1));
        _columnsStoryData.put("pubDate", new androidx.room.o0.f_2("pubDate", "TEXT", false, 0, null, 1));
        _columnsStoryData.put("image", new androidx.room.o0.f_2("image", "TEXT", false, 0, null, 1));
        final HashSet<g_2> _foreignKeysStoryData = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesStoryData = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoStoryData = new j_2("StoryData", _columnsStoryData, _foreignKeysStoryData, _indicesStoryData);
        final j_2 _existingStoryData = j_2.a(_db, "StoryData");
        if (! _infoStoryData.equals(_existingStoryData)) {
          return new androidx.room.b0(false, "StoryData(com.valrevio.news.model.entity.StoryData).\n"
                  + " Expected:\n" + _infoStoryData + "\n"
                  + " Found:\n" + _existingStoryData);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsNewsCategory = new HashMap<String, androidx.room.o0.f_2>(4);
        _columnsNewsCategory.put("id", new androidx.room.o0.f_2("id", "TEXT", true, 1, null, 1));
        _columnsNewsCategory.put("dn", new androidx.room.o0.f_2("dn", "TEXT", true, 0, null, 1));
        _columnsNewsCategory.put("fsdbDocumentId", new androidx.room.o0.f_2("fsdbDocumentId", "TEXT", true, 0, null, 1));
        _columnsNewsCategory.put("urls", new androidx.room.o0.f_2("urls", "TEXT", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysNewsCategory = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesNewsCategory = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoNewsCategory = new j_2("NewsCategory", _columnsNewsCategory, _foreignKeysNewsCategory, _indicesNewsCategory);
        final j_2 _existingNewsCategory = j_2.a(_db, "NewsCategory");
        if (! _infoNewsCategory.equals(_existingNewsCategory)) {
          return new androidx.room.b0(false, "NewsCategory(com.valrevio.news.model.entity.NewsCategory).\n"
                  + " Expected:\n" + _infoNewsCategory + "\n"
                  + " Found:\n" + _existingNewsCategory);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsLiveTV = new HashMap<String, androidx.room.o0.f_2>(4);
        _columnsLiveTV.put("id", new androidx.room.o0.f_2("id", "INTEGER", true, 1, null, 1));
        _columnsLiveTV.put("dn", new androidx.room.o0.f_2("dn", "TEXT", true, 0, null, 1));
        _columnsLiveTV.put("url", new androidx.room.o0.f_2("url", "TEXT", true, 0, null, 1));
        _columnsLiveTV.put("image", new androidx.room.o0.f_2("image", "TEXT", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysLiveTV = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesLiveTV = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoLiveTV = new j_2("LiveTV", _columnsLiveTV, _foreignKeysLiveTV, _indicesLiveTV);
        final j_2 _existingLiveTV = j_2.a(_db, "LiveTV");
        if (! _infoLiveTV.equals(_existingLiveTV)) {
          return new androidx.room.b0(false, "LiveTV(com.valrevio.news.model.entity.LiveTV).\n"
                  + " Expected:\n" + _infoLiveTV + "\n"
                  + " Found:\n" + _existingLiveTV);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsTrending = new HashMap<String, androidx.room.o0.f_2>(4);
        _columnsTrending.put("id", new androidx.room.o0.f_2("id", "TEXT", true, 1, null, 1));
        _columnsTrending.put("dn", new androidx.room.o0.f_2("dn", "TEXT", true, 0, null, 1));
        // Trending's fsdbDocumentId is nullable, while the column of the same name in
        // NewsCategory, Gallery and State is NOT NULL. Each map must follow its own CREATE
        // statement.
        _columnsTrending.put("fsdbDocumentId", new androidx.room.o0.f_2("fsdbDocumentId", "TEXT", false, 0, null, 1));
        _columnsTrending.put("urls", new androidx.room.o0.f_2("urls", "TEXT", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysTrending = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesTrending = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoTrending = new j_2("Trending", _columnsTrending, _foreignKeysTrending, _indicesTrending);
        final j_2 _existingTrending = j_2.a(_db, "Trending");
        if (! _infoTrending.equals(_existingTrending)) {
          return new androidx.room.b0(false, "Trending(com.valrevio.news.model.entity.Trending).\n"
                  + " Expected:\n" + _infoTrending + "\n"
                  + " Found:\n" + _existingTrending);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsGallery = new HashMap<String, androidx.room.o0.f_2>(5);
        _columnsGallery.put("id", new androidx.room.o0.f_2("id", "TEXT", true, 1, null, 1));
        _columnsGallery.put("dn", new androidx.room.o0.f_2("dn", "TEXT", false, 0, null, 1));
        _columnsGallery.put("fsdbDocumentId", new androidx.room.o0.f_2("fsdbDocumentId", "TEXT", true, 0, null, 1));
        _columnsGallery.put("image", new androidx.room.o0.f_2("image", "TEXT", false, 0, null, 1));
        _columnsGallery.put("urls", new androidx.room.o0.f_2("urls", "TEXT", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysGallery = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesGallery = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoGallery = new j_2("Gallery", _columnsGallery, _foreignKeysGallery, _indicesGallery);
        final j_2 _existingGallery = j_2.a(_db, "Gallery");
        if (! _infoGallery.equals(_existingGallery)) {
          return new androidx.room.b0(false, "Gallery(com.valrevio.news.model.entity.Gallery).\n"
                  + " Expected:\n" + _infoGallery + "\n"
                  + " Found:\n" + _existingGallery);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsState = new HashMap<String, androidx.room.o0.f_2>(4);
        _columnsState.put("id", new androidx.room.o0.f_2("id", "TEXT", true, 1, null, 1));
        _columnsState.put("dn", new androidx.room.o0.f_2("dn", "TEXT", true, 0, null, 1));
        _columnsState.put("fsdbDocumentId", new androidx.room.o0.f_2("fsdbDocumentId", "TEXT", true, 0, null, 1));
        _columnsState.put("urls", new androidx.room.o0.f_2("urls", "TEXT", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysState = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesState = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoState = new j_2("State", _columnsState, _foreignKeysState, _indicesState);
        final j_2 _existingState = j_2.a(_db, "State");
        if (! _infoState.equals(_existingState)) {
          return new androidx.room.b0(false, "State(com.valrevio.news.model.entity.State).\n"
                  + " Expected:\n" + _infoState + "\n"
                  + " Found:\n" + _existingState);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsWhatsapp = new HashMap<String, androidx.room.o0.f_2>(5);
        _columnsWhatsapp.put("count", new androidx.room.o0.f_2("count", "INTEGER", true, 1, null, 1));
        _columnsWhatsapp.put("type", new androidx.room.o0.f_2("type", "TEXT", true, 0, null, 1));
        _columnsWhatsapp.put("title", new androidx.room.o0.f_2("title", "TEXT", true, 0, null, 1));
        _columnsWhatsapp.put("details", new androidx.room.o0.f_2("details", "TEXT", true, 0, null, 1));
        _columnsWhatsapp.put("share", new androidx.room.o0.f_2("share", "INTEGER", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysWhatsapp = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesWhatsapp = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoWhatsapp = new j_2("Whatsapp", _columnsWhatsapp, _foreignKeysWhatsapp, _indicesWhatsapp);
        final j_2 _existingWhatsapp = j_2.a(_db, "Whatsapp");
        if (! _infoWhatsapp.equals(_existingWhatsapp)) {
          return new androidx.room.b0(false, "Whatsapp(com.valrevio.news.model.entity.Whatsapp).\n"
                  + " Expected:\n" + _infoWhatsapp + "\n"
                  + " Found:\n" + _existingWhatsapp);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsRemoteDocumentVersion = new HashMap<String, androidx.room.o0.f_2>(2);
        _columnsRemoteDocumentVersion.put("id", new androidx.room.o0.f_2("id", "TEXT", true, 1, null, 1));
        _columnsRemoteDocumentVersion.put("v", new androidx.room.o0.f_2("v", "INTEGER", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysRemoteDocumentVersion = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesRemoteDocumentVersion = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoRemoteDocumentVersion = new j_2("RemoteDocumentVersion", _columnsRemoteDocumentVersion, _foreignKeysRemoteDocumentVersion, _indicesRemoteDocumentVersion);
        final j_2 _existingRemoteDocumentVersion = j_2.a(_db, "RemoteDocumentVersion");
        if (! _infoRemoteDocumentVersion.equals(_existingRemoteDocumentVersion)) {
          return new androidx.room.b0(false, "RemoteDocumentVersion(com.valrevio.news.model.entity.RemoteDocumentVersion).\n"
                  + " Expected:\n" + _infoRemoteDocumentVersion + "\n"
                  + " Found:\n" + _existingRemoteDocumentVersion);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsLocalDocumentVersion = new HashMap<String, androidx.room.o0.f_2>(2);
        _columnsLocalDocumentVersion.put("id", new androidx.room.o0.f_2("id", "TEXT", true, 1, null, 1));
        _columnsLocalDocumentVersion.put("v", new androidx.room.o0.f_2("v", "INTEGER", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysLocalDocumentVersion = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesLocalDocumentVersion = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoLocalDocumentVersion = new j_2("LocalDocumentVersion", _columnsLocalDocumentVersion, _foreignKeysLocalDocumentVersion, _indicesLocalDocumentVersion);
        final j_2 _existingLocalDocumentVersion = j_2.a(_db, "LocalDocumentVersion");
        if (! _infoLocalDocumentVersion.equals(_existingLocalDocumentVersion)) {
          return new androidx.room.b0(false, "LocalDocumentVersion(com.valrevio.news.model.entity.LocalDocumentVersion).\n"
                  + " Expected:\n" + _infoLocalDocumentVersion + "\n"
                  + " Found:\n" + _existingLocalDocumentVersion);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsHomeHeader = new HashMap<String, androidx.room.o0.f_2>(11);
        _columnsHomeHeader.put("id", new androidx.room.o0.f_2("id", "INTEGER", true, 1, null, 1));
        _columnsHomeHeader.put("bgColor", new androidx.room.o0.f_2("bgColor", "TEXT", false, 0, null, 1));
        _columnsHomeHeader.put("bgImage", new androidx.room.o0.f_2("bgImage", "TEXT", false, 0, null, 1));
        _columnsHomeHeader.put("detail", new androidx.room.o0.f_2("detail", "TEXT", false, 0, null, 1));
        _columnsHomeHeader.put("type", new androidx.room.o0.f_2("type", "INTEGER", true, 0, null, 1));
        _columnsHomeHeader.put("icon", new androidx.room.o0.f_2("icon", "TEXT", false, 0, null, 1));
        _columnsHomeHeader.put("url", new androidx.room.o0.f_2("url", "TEXT", false, 0, null, 1));
        _columnsHomeHeader.put("title", new androidx.room.o0.f_2("title", "TEXT", false, 0, null, 1));
        _columnsHomeHeader.put("trendingURL", new androidx.room.o0.f_2("trendingURL", "TEXT", false, 0, null, 1));
        _columnsHomeHeader.put("days", new androidx.room.o0.f_2("days", "TEXT", true, 0, null, 1));
        _columnsHomeHeader.put("time", new androidx.room.o0.f_2("time", "TEXT", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysHomeHeader = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesHomeHeader = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoHomeHeader = new j_2("HomeHeader", _columnsHomeHeader, _foreignKeysHomeHeader, _indicesHomeHeader);
        final j_2 _existingHomeHeader = j_2.a(_db, "HomeHeader");
        if (! _infoHomeHeader.equals(_existingHomeHeader)) {
          return new androidx.room.b0(false, "HomeHeader(com.valrevio.news.model.entity.HomeHeader).\n"
                  + " Expected:\n" + _infoHomeHeader + "\n"
                  + " Found:\n" + _existingHomeHeader);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsDomainInfo = new HashMap<String, androidx.room.o0.f_2>(7);
        _columnsDomainInfo.put("url", new androidx.room.o0.f_2("url", "TEXT", true, 1, null, 1));
        _columnsDomainInfo.put("dn", new androidx.room.o0.f_2("dn", "TEXT", true, 0, null, 1));
        _columnsDomainInfo.put("df", new androidx.room.o0.f_2("df", "TEXT", true, 0, null, 1));
        _columnsDomainInfo.put("image", new androidx.room.o0.f_2("image", "TEXT", true, 0, null, 1));
        _columnsDomainInfo.put("hasBD", new androidx.room.o0.f_2("hasBD", "INTEGER", true, 0, null, 1));
        _columnsDomainInfo.put("showAds", new androidx.room.o0.f_2("showAds", "INTEGER", true, 0, null, 1));
        _columnsDomainInfo.put("blacklist", new androidx.room.o0.f_2("blacklist", "TEXT", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysDomainInfo = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesDomainInfo = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoDomainInfo = new j_2("DomainInfo", _columnsDomainInfo, _foreignKeysDomainInfo, _indicesDomainInfo);
        final j_2 _existingDomainInfo = j_2.a(_db, "DomainInfo");
        if (! _infoDomainInfo.equals(_existingDomainInfo)) {
          return new androidx.room.b0(false, "DomainInfo(com.valrevio.news.model.entity.DomainInfo).\n"
                  + " Expected:\n" + _infoDomainInfo + "\n"
                  + " Found:\n" + _existingDomainInfo);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsPublisherCategory = new HashMap<String, androidx.room.o0.f_2>(2);
        _columnsPublisherCategory.put("id", new androidx.room.o0.f_2("id", "INTEGER", true, 1, null, 1));
        _columnsPublisherCategory.put("dn", new androidx.room.o0.f_2("dn", "TEXT", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysPublisherCategory = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesPublisherCategory = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoPublisherCategory = new j_2("PublisherCategory", _columnsPublisherCategory, _foreignKeysPublisherCategory, _indicesPublisherCategory);
        final j_2 _existingPublisherCategory = j_2.a(_db, "PublisherCategory");
        if (! _infoPublisherCategory.equals(_existingPublisherCategory)) {
          return new androidx.room.b0(false, "PublisherCategory(com.valrevio.news.model.entity.PublisherCategory).\n"
                  + " Expected:\n" + _infoPublisherCategory + "\n"
                  + " Found:\n" + _existingPublisherCategory);
        }
        final HashMap<String, androidx.room.o0.f_2> _columnsPublisher = new HashMap<String, androidx.room.o0.f_2>(5);
        _columnsPublisher.put("url", new androidx.room.o0.f_2("url", "TEXT", true, 1, null, 1));
        _columnsPublisher.put("pcid", new androidx.room.o0.f_2("pcid", "INTEGER", true, 0, null, 1));
        _columnsPublisher.put("dn", new androidx.room.o0.f_2("dn", "TEXT", true, 0, null, 1));
        _columnsPublisher.put("image", new androidx.room.o0.f_2("image", "TEXT", true, 0, null, 1));
        _columnsPublisher.put("tbs", new androidx.room.o0.f_2("tbs", "TEXT", true, 0, null, 1));
        final HashSet<g_2> _foreignKeysPublisher = new HashSet<g_2>(0);
        final HashSet<androidx.room.o0.i_2> _indicesPublisher = new HashSet<androidx.room.o0.i_2>(0);
        final j_2 _infoPublisher = new j_2("Publisher", _columnsPublisher, _foreignKeysPublisher, _indicesPublisher);
        final j_2 _existingPublisher = j_2.a(_db, "Publisher");
        if (! _infoPublisher.equals(_existingPublisher)) {
          return new androidx.room.b0(false, "Publisher(com.valrevio.news.model.entity.Publisher).\n"
                  + " Expected:\n" + _infoPublisher + "\n"
                  + " Found:\n" + _existingPublisher);
        }
        // Reaching this line means all twenty tables equalled their expected forms.
        return new androidx.room.b0(true, null);
      }
    }, "755c1f7116620d8a8b78adbdccc0ae38", "6eeacf8bec019ac87cc206fcf24626b1");
    // The builder is seeded from _configuration.b, then given _configuration.c and the callback
    // before a() builds it. As a result, the helper made by _configuration.a already carries the
    // callback above.
    final d.u.a.c_2.b.a _sqliteConfigBuilder = d.u.a.c_2.b.a(_configuration.b);
    _sqliteConfigBuilder.c(_configuration.c);
    _sqliteConfigBuilder.b(_openCallback);
    final d.u.a.c_2.b _sqliteConfig = _sqliteConfigBuilder.a();
    final d.u.a.c_2 _helper = _configuration.a.a(_sqliteConfig);
    return _helper;
  }
}
