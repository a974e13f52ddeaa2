package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Removes every District row. The CityLocalCache_Impl argument is not kept.
 */
class DistrictDeleteQuery extends SharedSQLiteStatement {

    DistrictDeleteQuery(final CityLocalCache_Impl cityLocalCache_Impl, final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM District";
    }
}
