/*
 * Supplies the shared statement that FlagDao.clear acquires, runs inside a transaction and
 * releases, deleting every Flag row.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FlagClearQuery extends SharedSQLiteStatement {
    FlagClearQuery(FlagDao flagDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Flag";
    }
}
