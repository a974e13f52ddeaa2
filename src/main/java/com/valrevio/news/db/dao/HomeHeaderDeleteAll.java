/*
 * Shared Room statement that deletes every HomeHeader row. The DAO argument is accepted but not
 * stored.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class HomeHeaderDeleteAll extends SharedSQLiteStatement {

    HomeHeaderDeleteAll(final HomeHeaderDaoImpl homeHeaderDaoImpl, final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM HomeHeader";
    }
}
