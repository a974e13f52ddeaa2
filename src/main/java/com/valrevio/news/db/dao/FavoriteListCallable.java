/*
 * Loads every Favorite row into a list each time the LiveData from FavoriteDaoImpl.observeAll
 * needs fresh data. It runs the query it was given against the owner's database, maps each row's
 * four string columns into a Favorite, and closes the cursor afterward. The query itself stays
 * open for reruns and is released only when this object is finalized.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valrevio.news.model2.Favorite;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FavoriteListCallable implements Callable<List<Favorite>> {
  final RoomSQLiteQuery statement;

  final FavoriteDaoImpl owner;

  FavoriteListCallable(FavoriteDaoImpl FavoriteDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
    this.owner = FavoriteDaoImpl;
    this.statement = roomSQLiteQuery;
  }

  @Override
  protected void finalize() {
    // Release happens here rather than in call() because the same query runs again on every change
    // to the table.
    statement.release();
  }

  @Override
  public List<Favorite> call() throws Exception {
    final Cursor _cursor = DBUtil.query(owner.database, statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // Capacity is the row count, so an empty table yields an empty list, never null.
      final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Favorite _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item = new Favorite(_tmpTitle,_tmpLink,_tmpImage,_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
