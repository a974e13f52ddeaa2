/*
 * Shared Room statement that deletes every row in the State table. The DAO argument is accepted
 * but not stored.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class StateDeleteAll extends SharedSQLiteStatement {

    StateDeleteAll(final StateDaoImpl stateDaoImpl, final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM State";
    }
}
