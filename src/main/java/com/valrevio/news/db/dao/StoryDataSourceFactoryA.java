/*
 * Gives the paging library a new limit-offset source over StoryData on each create call, all
 * sharing one query from StoryDao_Impl. A change to StoryData invalidates the source, and paging
 * then calls create again.
 */
package com.valrevio.news.db.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import com.valrevio.news.model2.RssItem;

class StoryDataSourceFactoryA extends DataSource.Factory<Integer, RssItem> {
  final RoomSQLiteQuery statement;

  final StoryDao_Impl dao;

  StoryDataSourceFactoryA(StoryDao_Impl storyDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = storyDao_Impl;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public LimitOffsetDataSource<RssItem> create() {
    return new StoryPagingQueryA(StoryDataSourceFactoryA.this,dao.database, statement, false, "StoryData");
  }
}
