/*
 * Keeps NewsItem notifications in the NotificationModel table. The constructor builds three
 * helpers for writes: an insertion adapter and two shared DELETE statements, one clearing the
 * table and one trimming it. Each write runs in its own transaction and returns its statement
 * after use. getAll reads every row, highest id first, and fills each NewsItem through its
 * setters. insert does not trim by itself, so the table keeps growing until trim is called.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import com.valrevio.news.model2.NewsItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDaoImpl implements NotificationDao {
    private final androidx.room.RoomDatabase database;

    // Deletes every row except the 200 with the highest ids.
    private final androidx.room.SharedSQLiteStatement trimStatement;

    private final androidx.room.EntityInsertionAdapter<NewsItem> insertAdapter;

    private final androidx.room.SharedSQLiteStatement deleteAllStatement;

    public NotificationDaoImpl(
            final androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new NotificationInsertAdapter(this, database);
        this.trimStatement = new NotificationTrimStatement(this, database);
        this.deleteAllStatement = new NotificationDeleteAll(this, database);
    }

    // If executeUpdateDelete throws, setTransactionSuccessful() is skipped, but endTransaction()
    // and release(stmt) still run in finally.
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

    // A single item goes through insertAdapter.insert() rather than the list form.
    // setTransactionSuccessful() is reached only when it returns normally.
    @Override
    public void insert(final NewsItem notificationModel) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertAdapter.insert(notificationModel);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<NewsItem> getAll() {
        // Sorted by id descending, so id 12 comes before id 7.
        final String _sql = "SELECT * FROM NotificationModel ORDER BY id DESC";
        // 0 arguments, because the SQL has no placeholder.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotMainThread();
        // false asks for no in-memory copy of the cursor, and null passes no cancellation signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            // Sized to the row count; no rows gives an empty list.
            final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NewsItem _item;
                // Unlike the other readers in this package, NewsItem is created empty and then
                // filled one column at a time through its setters.
                _item = new NewsItem();
                final int _tmpId;
                // id is read with no null check.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                // Text columns turn SQL NULL into Java null before they are set.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmpTime = null;
                } else {
                    _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                _item.setTime(_tmpTime);
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                _item.setImageUrl(_tmpImageUrl);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and release() is called in finally, even if mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Deletes every row outside the 200 highest ids. If executeUpdateDelete throws,
    // setTransactionSuccessful() is skipped, but endTransaction() and release(stmt) still run.
    @Override
    public void trim() {
        database.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteStatement stmt = trimStatement.acquire();
        database.beginTransaction();
        try {
            // No arguments are bound, since the limit of 200 is fixed in the SQL. With ids 1 to
            // 250, rows 1 to 50 are removed and rows 51 to 250 stay.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            trimStatement.release(stmt);
        }
    }
}
