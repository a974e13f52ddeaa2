/*
 * Reads and writes Favorite rows (title, link, image, description) through a Room database. Writes
 * acquire a prepared statement or the insert adapter built in the constructor, run it in a
 * transaction and commit it. getByTitle runs a one-off bound query. observeAll hands
 * FavoriteListCallable to the invalidation tracker, so its LiveData re-queries whenever the
 * Favorite table changes. Each blocking method asserts it is off the main thread first.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.Favorite;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDaoImpl implements CategoryDao {
  // Package-visible so FavoriteListCallable can query this same database from its call().
  final RoomDatabase database;

  private final EntityInsertionAdapter<Favorite> insertionAdapter;

  private final SharedSQLiteStatement deleteByTitleQuery;

  private final SharedSQLiteStatement deleteAllQuery;

  public FavoriteDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new FavoriteInsertAdapter(this,database);
    this.deleteByTitleQuery = new FavoriteDeleteByTitleQuery(this,database);
    this.deleteAllQuery = new FavoriteDeleteAllQuery(this,database);
  }

  @Override
  public void deleteAll() {
    database.assertNotMainThread();
    // The shared statement is reused across calls, and the finally block gives it back even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllQuery.release(_stmt);
    }
  }

  @Override
  public void deleteByTitle(String title) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteByTitleQuery.acquire();
    int _argIndex = 1;
    // A null title is bound as SQL NULL, and title = NULL never matches in SQL, so that call
    // deletes nothing.
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByTitleQuery.release(_stmt);
    }
  }

  @Override
  public Favorite getByTitle(String title) {
    final String _sql = "SELECT * FROM Favorite WHERE title = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final Favorite _result;
      // Only the first matching row is read; no match returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result = new Favorite(_tmpTitle,_tmpLink,_tmpImage,_tmpDescription);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Favorite>> observeAll() {
    final String _sql = "SELECT * FROM Favorite ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is not released here because the callable owns it and reruns it on every table
    // change.
    return database.getInvalidationTracker().createLiveData(new String[]{"Favorite"}, false, new FavoriteListCallable(this,_statement));
  }

  @Override
  public void insert(final Favorite cat) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The adapter uses INSERT OR REPLACE, so a row clashing on a unique key is overwritten
      // instead of failing.
      insertionAdapter.insert(cat);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
