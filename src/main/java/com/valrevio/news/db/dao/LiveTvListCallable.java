/*
 * Builds the full LiveTV list each time the query held from LiveTvDao_Impl is run again. It
 * executes that query on the owner's database field and copies id, dn, url and image from every
 * row into a new LiveTV through its setters. The cursor is closed before returning, while the
 * query object is kept for the next run and released only in finalize.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valrevio.news.model2.LiveTV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class LiveTvListCallable implements Callable<List<LiveTV>> {
  final RoomSQLiteQuery statement;

  final LiveTvDao_Impl owner;

  LiveTvListCallable(LiveTvDao_Impl liveTvDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
    this.owner = liveTvDao_Impl;
    this.statement = roomSQLiteQuery;
  }

  @Override
  protected void finalize() {
    // Not released in call(), because the same query executes again on every rerun.
    statement.release();
  }

  @Override
  public List<LiveTV> call() throws Exception {
    final Cursor _cursor = DBUtil.query(owner.database, statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDn = CursorUtil.getColumnIndexOrThrow(_cursor, "dn");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      // The list is sized by row count, so with no rows the loop is skipped and an empty list is
      // returned.
      final List<LiveTV> _result = new ArrayList<LiveTV>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LiveTV _item;
        _item = new LiveTV();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDn;
        _tmpDn = _cursor.getString(_cursorIndexOfDn);
        _item.setDn(_tmpDn);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
