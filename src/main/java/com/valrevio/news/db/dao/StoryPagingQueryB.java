/*
 * Maps each page of StoryData rows to RssItem objects for the source that StoryDataSourceFactoryB
 * creates, using the same column mapping as StoryPagingQueryA. LimitOffsetDataSource supplies a
 * cursor already limited to the requested page. convertRows reads eight string columns directly
 * and two long columns that may be NULL, setting each on a fresh RssItem.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.valrevio.news.model2.RssItem;

import java.util.ArrayList;
import java.util.List;

class StoryPagingQueryB extends LimitOffsetDataSource<RssItem> {
  /**
   * Only the database, query, transaction flag and watched table names are kept, all by the base
   * class; the factory reference is dropped.
   */
  StoryPagingQueryB(StoryDataSourceFactoryB storyDataSourceFactoryB, RoomDatabase roomDatabase,
      RoomSQLiteQuery query, boolean b, String... strings) {
    super(roomDatabase, query, b, strings);
  }

  @Override
  protected List<RssItem> convertRows(Cursor cursor) {
    // Looking columns up by name keeps this mapping independent of the SELECT column order, and it
    // throws right away if one is absent.
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
    final int _cursorIndexOfPubDateLong = CursorUtil.getColumnIndexOrThrow(cursor, "pubDateLong");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
    final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(cursor, "pubDate");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
    final List<RssItem> _result = new ArrayList<RssItem>(cursor.getCount());
    // Rows are consumed until the cursor is exhausted; an empty page returns an empty list, and
    // the cursor stays open for its caller to close.
    while (cursor.moveToNext()) {
      final RssItem _item;
      _item = new RssItem();
      final String _tmpTitle;
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      _item.setTitle(_tmpTitle);
      final String _tmpCategoryId;
      _tmpCategoryId = cursor.getString(_cursorIndexOfCategoryId);
      _item.setCategoryId(_tmpCategoryId);
      final String _tmpCategoryName;
      _tmpCategoryName = cursor.getString(_cursorIndexOfCategoryName);
      _item.setCategoryName(_tmpCategoryName);
      final String _tmpSource;
      _tmpSource = cursor.getString(_cursorIndexOfSource);
      _item.setSource(_tmpSource);
      final String _tmpUrl;
      _tmpUrl = cursor.getString(_cursorIndexOfUrl);
      _item.setUrl(_tmpUrl);
      final Long _tmpPubDateLong;
      // A NULL in pubDateLong stays null in the item instead of being read as a number, and a
      // stored 2000 is set as 2000.
      if (cursor.isNull(_cursorIndexOfPubDateLong)) {
        _tmpPubDateLong = null;
      } else {
        _tmpPubDateLong = cursor.getLong(_cursorIndexOfPubDateLong);
      }
      _item.setPubDateLong(_tmpPubDateLong);
      final Long _tmpUpdateTime;
      // updateTime is handled the same way as pubDateLong.
      if (cursor.isNull(_cursorIndexOfUpdateTime)) {
        _tmpUpdateTime = null;
      } else {
        _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
      }
      _item.setUpdateTime(_tmpUpdateTime);
      final String _tmpDescription;
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      _item.setDescription(_tmpDescription);
      final String _tmpPubDate;
      _tmpPubDate = cursor.getString(_cursorIndexOfPubDate);
      _item.setPubDate(_tmpPubDate);
      final String _tmpImage;
      _tmpImage = cursor.getString(_cursorIndexOfImage);
      _item.setImage(_tmpImage);
      _result.add(_item);
    }
    return _result;
  }
}
