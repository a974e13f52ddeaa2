/*
 * Supplies the Flag table's schema and its DAO to SchemaDatabase: createStatements returns the one
 * CREATE statement, and flagDao builds a FlagDao through dao with the ConfigDao type.
 */
package com.valrevio.news.db;

import com.valrevio.news.db.dao.ConfigDao;
import com.valrevio.news.db.dao.FlagDao;

/**
 * Flag's columns in FlagInsertAdapter's order; the Kotlin nullable strings are the nullable
 * columns.
 */
public final class FlagDataDatabase_Impl extends FlagDataDatabase {
    /**
     * IF NOT EXISTS leaves an existing table as it is. LITE_URL and SEARCH_URL are NOT NULL, so a
     * Flag without them can't be stored, while the two icon URLs may be null.
     */
    private static final String[] CREATE_STATEMENTS = {
            "CREATE TABLE IF NOT EXISTS `Flag` (`id` INTEGER NOT NULL, `REFRESH_BANNER_AD` INTEGER NOT NULL, `WEBVIEW_MODE` INTEGER NOT NULL, `SHOW_LITE_VERSION` INTEGER NOT NULL, `LITE_URL` TEXT NOT NULL, `REFRESH_BANNER_TIME` INTEGER NOT NULL, `FB_Native_Max_Ad_Request_Count` INTEGER NOT NULL, `INTERSTITIAL_SERVER_COUNT` INTEGER NOT NULL, `INTERSTITIAL_VIEW_COUNT` INTEGER NOT NULL, `Send_AD_Analytic` INTEGER NOT NULL, `Single_Placement_Mode_Home` INTEGER NOT NULL, `Single_Placement_Mode_Trending` INTEGER NOT NULL, `FB_Disable_Auto_Refresh` INTEGER NOT NULL, `SEARCH_URL` TEXT NOT NULL, `LIVE_TV_ICON_URL` TEXT, `RADIO_ICON_URL` TEXT, `PARTNER_COUNT` INTEGER NOT NULL, `v` INTEGER NOT NULL, PRIMARY KEY(`id`))"};

    @Override
    protected String[] createStatements() {
        return CREATE_STATEMENTS;
    }

    @Override
    public ConfigDao flagDao() {
        return dao(ConfigDao.class, FlagDao::new);
    }
}
