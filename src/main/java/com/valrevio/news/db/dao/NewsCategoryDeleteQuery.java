package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Clears every NewsCategory row. The LiveTvDao_Impl argument is accepted but not stored.
 */
class NewsCategoryDeleteQuery extends SharedSQLiteStatement {

    NewsCategoryDeleteQuery(final LiveTvDao_Impl liveTvDao_Impl, final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM NewsCategory";
    }
}
