/*
 * Runs the query held from StoryDao_Impl on that DAO's database and turns every row into an
 * RssItem, copying eight string columns and two nullable long columns through setters. The cursor
 * is closed after each run. The query object stays with this callable so it can run again, and is
 * released only when the callable is finalized.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valrevio.news.model2.RssItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class StoryListCallable implements Callable<List<RssItem>> {
  final RoomSQLiteQuery statement;

  final StoryDao_Impl owner;

  StoryListCallable(StoryDao_Impl storyDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
    this.owner = storyDao_Impl;
    this.statement = roomSQLiteQuery;
  }

  @Override
  protected void finalize() {
    // Release is left to finalize because call() may run the same query many times.
    statement.release();
  }

  @Override
  public List<RssItem> call() throws Exception {
    // Runs on the database held by StoryDao_Impl, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(owner.database, statement, false, null);
    try {
      // Column positions are looked up by name on each run, so the SELECT may list columns in any
      // order, and a missing column throws before any row is built.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPubDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "pubDateLong");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pubDate");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      // Presized to the row count; zero rows give an empty list.
      final List<RssItem> _result = new ArrayList<RssItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RssItem _item;
        // Each row gets its own new RssItem, so the returned objects share no state.
        _item = new RssItem();
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final Long _tmpPubDateLong;
        // isNull is checked first so a SQL NULL becomes a null Long rather than a number.
        if (_cursor.isNull(_cursorIndexOfPubDateLong)) {
          _tmpPubDateLong = null;
        } else {
          _tmpPubDateLong = _cursor.getLong(_cursorIndexOfPubDateLong);
        }
        _item.setPubDateLong(_tmpPubDateLong);
        final Long _tmpUpdateTime;
        // updateTime follows the same rule: a stored 1700 stays 1700 and a NULL stays null.
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpPubDate;
        _tmpPubDate = _cursor.getString(_cursorIndexOfPubDate);
        _item.setPubDate(_tmpPubDate);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here; the statement survives for the next call.
      _cursor.close();
    }
  }
}
