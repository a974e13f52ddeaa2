/*
 * Reads every PublisherCategory row for the LiveData returned by PublisherCategoryDaoImpl.getAll,
 * setting each row's id and dn on a new object. The query it receives is reused on every rerun and
 * released only when this callable is finalized. Each run closes its own cursor, even if a column
 * lookup throws.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valrevio.news.model2.PublisherCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class PublisherCategoryCallable implements Callable<List<PublisherCategory>> {
  final RoomSQLiteQuery statement;

  final PublisherCategoryDaoImpl owner;

  PublisherCategoryCallable(PublisherCategoryDaoImpl publisherCategoryDao,
      RoomSQLiteQuery roomSQLiteQuery) {
    this.owner = publisherCategoryDao;
    this.statement = roomSQLiteQuery;
  }

  @Override
  protected void finalize() {
    statement.release();
  }

  @Override
  public List<PublisherCategory> call() throws Exception {
    final Cursor _cursor = DBUtil.query(owner.database, statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if the result lacks an id or dn column, before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDn = CursorUtil.getColumnIndexOrThrow(_cursor, "dn");
      final List<PublisherCategory> _result = new ArrayList<PublisherCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PublisherCategory _item;
        _item = new PublisherCategory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDn;
        _tmpDn = _cursor.getString(_cursorIndexOfDn);
        _item.setDn(_tmpDn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
