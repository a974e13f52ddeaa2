/*
 * Room insertion adapter for Website rows. WebsiteDao_Impl.insertAll uses it to write each entity
 * of a list through one compiled statement.
 */
package com.valrevio.news.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.Website;

/**
 * Writes Website rows. nullif turns an id of 0 into NULL, so SQLite assigns one.
 */
class WebsiteInsertionAdapter extends EntityInsertionAdapter<Website> {
    WebsiteInsertionAdapter(final WebsiteDao_Impl websiteDao_Impl, final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // A Website with id 0 is stored under a newly assigned id. One with id 7 replaces any
        // existing row 7 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `Website` (`id`,`tbId`,`dn`,`image`,`url`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Website website) {
        // Bind positions 1 to 5 follow the order of the column list in createQuery.
        statement.bindLong(1, website.getId());
        statement.bindString(2, website.getTbId());
        statement.bindString(3, website.getDn());
        statement.bindString(4, website.getImage());
        statement.bindString(5, website.getUrl());
    }
}
