/*
 * Stores and reads DomainInfo rows in the DomainInfo table through a RoomDatabase. The constructor
 * builds two helpers for writes: an insertion adapter that binds each DomainInfo into an INSERT OR
 * REPLACE, and a shared DELETE statement. Each write runs inside its own transaction. getByHost
 * runs a one-parameter SELECT, maps the first matching row back into a DomainInfo, and returns
 * null when nothing matches. The converters instance is shared with the insertion adapter, which
 * turns the blacklist list into text on write; getByHost turns that text back into a list on read.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import com.valrevio.news.db.Converters;
import com.valrevio.news.model2.DomainInfo;

import java.util.List;

@SuppressWarnings("unchecked")
public final class DomainDaoImpl implements DomainInfoDao {
    /**
     * Every statement in this class runs against this database, and both helpers are built on it
     * too.
     */
    private final androidx.room.RoomDatabase database;

    /**
     * Package-visible because DomainInsertAdapter reads it through its dao reference to turn the
     * blacklist into text when binding.
     */
    final Converters converters = new Converters();

    /**
     * Runs the INSERT OR REPLACE from DomainInsertAdapter, so a row that collides on a unique key
     * is replaced rather than rejected.
     */
    private final androidx.room.EntityInsertionAdapter<DomainInfo> insertAdapter;

    /**
     * Holds the DELETE FROM DomainInfo statement, which deleteAll acquires and releases on each
     * call instead of building a new one.
     */
    private final androidx.room.SharedSQLiteStatement deleteAllStatement;

    public DomainDaoImpl(
            final androidx.room.RoomDatabase database) {
        this.database = database;
        // DomainInsertAdapter receives this object so it can use converters; DomainDeleteAll takes
        // it too but only passes the database on.
        this.insertAdapter = new DomainInsertAdapter(this, database);
        this.deleteAllStatement = new DomainDeleteAll(this, database);
    }

    /**
     * If executeUpdateDelete throws, setTransactionSuccessful() is skipped, while endTransaction()
     * and release(stmt) still run in finally.
     */
    @Override
    public void deleteAll() {
        // Throws when called on the main thread unless the database was set up to allow
        // main-thread queries.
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
     * The whole list goes through one insert() call. setTransactionSuccessful() is reached only
     * when insert() returns normally.
     */
    @Override
    public void insert(final List<DomainInfo> domainInfos) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Each item is bound and run in turn inside this one transaction, so either every row
            // is written or, if an error is thrown, none are committed.
            insertAdapter.insert(domainInfos);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Looks up the row whose url column equals the argument. A null argument is bound as SQL NULL,
     * and "url = NULL" matches no row, so getByHost(null) returns null.
     */
    @Override
    public DomainInfo getByHost(final String url) {
        final String _sql = "SELECT * FROM DomainInfo WHERE url = ?";
        // The 1 passed to acquire is the number of "?" placeholders. The pooled query must be
        // released afterwards, which the finally block does.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        // Bind positions are 1-based, so the only "?" is index 1.
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        database.assertNotMainThread();
        // false asks for no in-memory copy of the cursor, and null passes no cancellation signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            // Column indices are resolved by name once, before any row is read; a missing column
            // throws here instead of reading the wrong index.
            final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dn");
            final int _cursorIndexOfDf = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "df");
            final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfHasBD = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasBD");
            final int _cursorIndexOfShowAds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "showAds");
            final int _cursorIndexOfBlacklist = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "blacklist");
            final DomainInfo _result;
            // Only the first row is read, so extra rows with the same url are ignored. An empty
            // result gives null.
            if (_cursor.moveToFirst()) {
                final String _tmpUrl;
                // Every text column is checked with isNull, so a SQL NULL becomes a Java null.
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpDn;
                if (_cursor.isNull(_cursorIndexOfDn)) {
                    _tmpDn = null;
                } else {
                    _tmpDn = _cursor.getString(_cursorIndexOfDn);
                }
                final String _tmpDf;
                if (_cursor.isNull(_cursorIndexOfDf)) {
                    _tmpDf = null;
                } else {
                    _tmpDf = _cursor.getString(_cursorIndexOfDf);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final boolean _tmpHasBD;
                final int _tmp;
                // Booleans are stored as integers. 0 reads as false and any other value, such as 1
                // or 2, reads as true; showAds below is read the same way.
                _tmp = _cursor.getInt(_cursorIndexOfHasBD);
                _tmpHasBD = _tmp != 0;
                final boolean _tmpShowAds;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShowAds);
                _tmpShowAds = _tmp_1 != 0;
                final List<String> _tmpBlacklist;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfBlacklist)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfBlacklist);
                }
                // The blacklist text, which may be null, is turned back into a list by the same
                // converters that write it.
                _tmpBlacklist = converters.toStringList(_tmp_2);
                // Values are passed by position, in the same order as the columns read above.
                _result = new DomainInfo(_tmpUrl, _tmpDn, _tmpDf, _tmpImage, _tmpHasBD, _tmpShowAds, _tmpBlacklist);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and release() is called on the statement in finally, so both
            // happen even if mapping a column throws.
            _cursor.close();
            _statement.release();
        }
    }
}
