package com.valrevio.news.db.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import com.valrevio.news.model2.RssItem;

/**
 * Makes a new paged source on each call; every source shares the one statement held here.
 */
class StoryDataSourceFactoryA extends DataSource.Factory<Integer, RssItem> {
  final RoomSQLiteQuery statement;

  final StoryDao3 database;

  StoryDataSourceFactoryA(StoryDao3 storyDao3, RoomSQLiteQuery roomSQLiteQuery) {
    this.database = storyDao3;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public LimitOffsetDataSource<RssItem> create() {
    // false means pages are not loaded inside a transaction; changes to StoryData invalidate the
    // source.
    return new StoryPagingQueryA(StoryDataSourceFactoryA.this,database.database, statement, false, "StoryData");
  }
}
