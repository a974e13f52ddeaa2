/*
 * Stores and reads StateInfo rows in the State table. insert and deleteAll each run in their own
 * transaction, through an insertion adapter and a shared DELETE statement built in the
 * constructor. getById reads at most one row and maps it into a StateInfo, using the converters to
 * turn the urls text back into a list. observeAll returns LiveData that the invalidation tracker
 * refreshes when the State table changes; the reload runs through a StateQueryCallable that is
 * given this DAO.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.valrevio.news.db.Converters;
import com.valrevio.news.model2.StateInfo;

import java.util.List;

@SuppressWarnings("unchecked")
public final class StateDaoImpl implements StateDao {
    final androidx.room.RoomDatabase database;

    /**
     * getById uses it to decode the urls column.
     */
    final Converters converters = new Converters();

    /**
     * The insert helper from StateInsertAdapter; only insert uses it.
     */
    private final androidx.room.EntityInsertionAdapter<StateInfo> insertAdapter;

    /**
     * The shared DELETE statement, which deleteAll acquires and releases.
     */
    private final androidx.room.SharedSQLiteStatement deleteAllStatement;

    public StateDaoImpl(
            final androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new StateInsertAdapter(this, database);
        this.deleteAllStatement = new StateDeleteAll(this, database);
    }

    /**
     * If executeUpdateDelete throws, setTransactionSuccessful() is skipped, but endTransaction()
     * and the return of stmt through release() still run in finally.
     */
    @Override
    public void deleteAll() {
        database.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    /**
     * The whole list goes through one insert() call between beginTransaction() and
     * endTransaction(). setTransactionSuccessful() is reached only when insert() returns normally.
     */
    @Override
    public void insert(final List<StateInfo> items) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public StateInfo getById(final String id) {
        // Matches on id. A null id binds SQL NULL, and "id = NULL" matches no row, so
        // getById(null) returns null.
        final String _sql = "SELECT * FROM State WHERE id = ?";
        // 1 is the number of "?" placeholders.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // The check runs after binding but before the query, so a main-thread call throws before
        // touching the database.
        database.assertNotMainThread();
        // false asks for no in-memory copy of the cursor, and null passes no cancellation signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            // Column indices are resolved by name; a missing column throws before any row is read.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dn");
            final int _cursorIndexOfFsdbDocumentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fsdbDocumentId");
            final int _cursorIndexOfUrls = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
            final StateInfo _result;
            // Only the first row is used, and no row gives a null result.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpDn;
                if (_cursor.isNull(_cursorIndexOfDn)) {
                    _tmpDn = null;
                } else {
                    _tmpDn = _cursor.getString(_cursorIndexOfDn);
                }
                final String _tmpFsdbDocumentId;
                if (_cursor.isNull(_cursorIndexOfFsdbDocumentId)) {
                    _tmpFsdbDocumentId = null;
                } else {
                    _tmpFsdbDocumentId = _cursor.getString(_cursorIndexOfFsdbDocumentId);
                }
                final List<String> _tmpUrls;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfUrls)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfUrls);
                }
                // urls is stored as one text value and turned back into a list here.
                _tmpUrls = converters.toStringList(_tmp);
                // Values are passed in constructor order: id, dn, fsdbDocumentId, urls.
                _result = new StateInfo(_tmpId, _tmpDn, _tmpFsdbDocumentId, _tmpUrls);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and release() is called on the statement in finally, so both
            // happen even when reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<StateInfo>> observeAll() {
        final String _sql = "SELECT * FROM State";
        // 0 arguments, because the SELECT has no placeholders.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData watches only the State table, and false means the query is not run inside a
        // transaction. The callable keeps this query and uses it for every reload.
        return database.getInvalidationTracker().createLiveData(new String[] {"State"}, false, new StateQueryCallable(this, _statement));
    }
}
