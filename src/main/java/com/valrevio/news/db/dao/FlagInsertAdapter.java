/*
 * Turns a Flag into one row of the Flag table. FlagDao.insert hands each Flag to this adapter,
 * which binds its fields, in order, to the 18 placeholders of an INSERT OR REPLACE statement.
 * Because the statement uses REPLACE, a conflicting row is overwritten rather than making the
 * insert fail. Each boolean becomes 1 or 0 and each missing text becomes NULL.
 */
package com.valrevio.news.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.Flag;

class FlagInsertAdapter extends androidx.room.EntityInsertionAdapter<Flag> {
    FlagInsertAdapter(FlagDao flagDao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `Flag` (`id`,`REFRESH_BANNER_AD`,`WEBVIEW_MODE`,`SHOW_LITE_VERSION`,`LITE_URL`,`REFRESH_BANNER_TIME`,`FB_Native_Max_Ad_Request_Count`,`INTERSTITIAL_SERVER_COUNT`,`INTERSTITIAL_VIEW_COUNT`,`Send_AD_Analytic`,`Single_Placement_Mode_Home`,`Single_Placement_Mode_Trending`,`FB_Disable_Auto_Refresh`,`SEARCH_URL`,`LIVE_TV_ICON_URL`,`RADIO_ICON_URL`,`PARTNER_COUNT`,`v`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Flag flag) {
        supportSQLiteStatement.bindLong(1, flag.getId());
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false.
        // FlagQueryCallable reads any nonzero value back as true.
        supportSQLiteStatement.bindLong(2, flag.getREFRESH_BANNER_AD() ? 1 : 0);
        supportSQLiteStatement.bindLong(3, flag.getWEBVIEW_MODE() ? 1 : 0);
        supportSQLiteStatement.bindLong(4, flag.getSHOW_LITE_VERSION() ? 1 : 0);
        // Missing text is bound explicitly with bindNull, which leaves the column NULL. Columns 5,
        // 14, 15 and 16 each take this branch.
        if (flag.getLITE_URL() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, flag.getLITE_URL());
        }
        // REFRESH_BANNER_TIME is bound as a long and read back with getLong. The counts below are
        // widened to long here and read back as ints.
        supportSQLiteStatement.bindLong(6, flag.getREFRESH_BANNER_TIME());
        supportSQLiteStatement.bindLong(7, flag.getFB_Native_Max_Ad_Request_Count());
        supportSQLiteStatement.bindLong(8, flag.getINTERSTITIAL_SERVER_COUNT());
        supportSQLiteStatement.bindLong(9, flag.getINTERSTITIAL_VIEW_COUNT());
        supportSQLiteStatement.bindLong(10, flag.getSend_AD_Analytic() ? 1 : 0);
        supportSQLiteStatement.bindLong(11, flag.getSingle_Placement_Mode_Home() ? 1 : 0);
        supportSQLiteStatement.bindLong(12, flag.getSingle_Placement_Mode_Trending() ? 1 : 0);
        supportSQLiteStatement.bindLong(13, flag.getFB_Disable_Auto_Refresh() ? 1 : 0);
        if (flag.getSEARCH_URL() == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, flag.getSEARCH_URL());
        }
        if (flag.getLIVE_TV_ICON_URL() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, flag.getLIVE_TV_ICON_URL());
        }
        if (flag.getRADIO_ICON_URL() == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, flag.getRADIO_ICON_URL());
        }
        supportSQLiteStatement.bindLong(17, flag.getPARTNER_COUNT());
        // Index 18 is the last placeholder. A new column needs both an entry in createQuery's
        // column list and a bind at the matching index here.
        supportSQLiteStatement.bindLong(18, flag.getV());
    }
}
