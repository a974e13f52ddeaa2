package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement behind PublisherDao_Impl.clear. It removes every Publisher row.
 */
class PublisherClearQuery extends SharedSQLiteStatement {
    PublisherClearQuery(PublisherDao_Impl publisherDao_Impl, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Publisher";
    }
}
