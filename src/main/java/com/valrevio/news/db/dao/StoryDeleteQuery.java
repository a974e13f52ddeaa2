/*
 * Supplies the statement that removes every StoryData row for StoryDao_Impl, which passes itself
 * in; that argument is not kept.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class StoryDeleteQuery extends SharedSQLiteStatement {
  StoryDeleteQuery(StoryDao_Impl storyDao_Impl, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM StoryData";
    return _query;
  }
}
