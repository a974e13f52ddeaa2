/*
 * Writes StateInfo objects into the State table through Room. The three string fields bind
 * directly, and the urls list becomes one string via the owning StateDaoImpl's converters. OR
 * REPLACE lets a row with a clashing key overwrite the stored one.
 */
package com.valrevio.news.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.StateInfo;

class StateInsertAdapter extends EntityInsertionAdapter<StateInfo> {
    /**
     * Kept only for access to the converters in bind().
     */
    final StateDaoImpl dao;

    StateInsertAdapter(final StateDaoImpl stateDaoImpl, final RoomDatabase database) {
        super(database);
        this.dao = stateDaoImpl;
    }

    @Override
    public String createQuery() {
        // The table name is State even though the entity class is StateInfo; the columns match
        // StateQueryCallable's reads.
        return "INSERT OR REPLACE INTO `State` (`id`,`dn`,`fsdbDocumentId`,`urls`) VALUES (?,?,?,?)";
    }

    /**
     * Binds id, dn, fsdbDocumentId and urls in the order of createQuery(). Null fields bind SQL
     * NULL.
     */
    @Override
    public void bind(final SupportSQLiteStatement statement, final StateInfo stateInfo) {
        if (stateInfo.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, stateInfo.getId());
        }
        if (stateInfo.getDn() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, stateInfo.getDn());
        }
        if (stateInfo.getFsdbDocumentId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, stateInfo.getFsdbDocumentId());
        }
        // The urls list is serialised to one column; a null result binds SQL NULL.
        final String urls = this.dao.converters.listToString(stateInfo.getUrls());
        if (urls == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, urls);
        }
    }
}
