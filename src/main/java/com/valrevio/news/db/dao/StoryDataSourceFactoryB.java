package com.valrevio.news.db.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import com.valrevio.news.model2.RssItem;

/**
 * Makes a new StoryPagingQueryB on each call; all of them share one statement.
 */
class StoryDataSourceFactoryB extends DataSource.Factory<Integer, RssItem> {
  final RoomSQLiteQuery statement;

  final StoryDao3 database;

  StoryDataSourceFactoryB(StoryDao3 storyDao3, RoomSQLiteQuery roomSQLiteQuery) {
    this.database = storyDao3;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public LimitOffsetDataSource<RssItem> create() {
    // false means no transaction around page loads; changes to StoryData invalidate each source.
    return new StoryPagingQueryB(StoryDataSourceFactoryB.this,database.database, statement, false, "StoryData");
  }
}
