/*
 * Supplies the shared Room statement that deletes all rows of the Trending table, which holds
 * Section records.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TrendingClearQuery extends SharedSQLiteStatement {
    TrendingClearQuery(TrendingDao_Impl trendingDao_Impl, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Trending";
    }
}
