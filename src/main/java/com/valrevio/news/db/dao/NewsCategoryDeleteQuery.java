package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Clears every NewsCategory row. The NewsCategoryDao_Impl argument is accepted but not stored.
 */
class NewsCategoryDeleteQuery extends SharedSQLiteStatement {

    NewsCategoryDeleteQuery(final NewsCategoryDao_Impl newsCategoryDao_Impl, final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM NewsCategory";
    }
}
