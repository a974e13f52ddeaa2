/*
 * Holds the shared statement that removes every Website row. WebsiteDao_Impl.deleteAll acquires
 * it, runs it inside a transaction and releases it.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class WebsiteDeleteQuery extends SharedSQLiteStatement {
    WebsiteDeleteQuery(final WebsiteDao_Impl websiteDao_Impl, final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Website";
    }
}
