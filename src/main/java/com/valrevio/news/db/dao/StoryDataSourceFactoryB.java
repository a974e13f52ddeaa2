/*
 * Creates StoryPagingQueryB sources over the StoryData table from one query held from
 * StoryDao_Impl. Paging calls create again whenever a StoryData change invalidates the previous
 * source.
 */
package com.valrevio.news.db.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import com.valrevio.news.model2.RssItem;

class StoryDataSourceFactoryB extends DataSource.Factory<Integer, RssItem> {
  final RoomSQLiteQuery statement;

  final StoryDao_Impl dao;

  StoryDataSourceFactoryB(StoryDao_Impl storyDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = storyDao_Impl;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public LimitOffsetDataSource<RssItem> create() {
    return new StoryPagingQueryB(StoryDataSourceFactoryB.this,dao.database, statement, false, "StoryData");
  }
}
