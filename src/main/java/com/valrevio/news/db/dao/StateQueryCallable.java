/*
 * Turns State table rows into StateInfo objects for LiveData. Each call queries the DAO's database
 * with the stored statement, reads the four columns by name, and converts the urls string back
 * into a list. The cursor is then closed, even if an exception is thrown.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valrevio.news.model2.StateInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Feeds LiveData for State rows. call() never passes the statement to release(), so repeated runs
 * share it.
 */
class StateQueryCallable implements Callable<List<StateInfo>> {
    final RoomSQLiteQuery statement;
    final StateDaoImpl dao;

    StateQueryCallable(final StateDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Runs only when the collector reclaims this callable, so release() waits for that, not for
     * any call().
     */
    @Override
    protected void finalize() {
        this.statement.release();
    }

    @Override
    public List<StateInfo> call() throws Exception {
        // false means the cursor is not copied, and null means no cancellation signal.
        final Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Every call looks up the column indices by name; if the schema lacks one,
            // getColumnIndexOrThrow throws.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int dnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dn");
            final int documentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fsdbDocumentId");
            final int urlsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urls");
            // The list is presized from getCount(); no rows give an empty list.
            final List<StateInfo> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // urls is decoded with stringToList, the inverse of the insert adapter's
                // listToString.
                list.add(new StateInfo(cursor.getString(idIndex), cursor.getString(dnIndex), cursor.getString(documentIdIndex), this.dao.converters.stringToList(cursor.getString(urlsIndex))));
            }
            return list;
        } finally {
            // The cursor is always closed here, whether mapping succeeded or threw.
            cursor.close();
        }
    }
}
