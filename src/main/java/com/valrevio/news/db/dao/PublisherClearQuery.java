package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement behind PublisherDao2.clear. It removes every Publisher row.
 */
class PublisherClearQuery extends SharedSQLiteStatement {
    PublisherClearQuery(PublisherDao2 publisherDao2, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Publisher";
    }
}
