/*
 * Supplies the statement that removes every PublisherCategory row; PublisherCategoryDaoImpl.clear
 * acquires, runs and releases it inside a transaction.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PublisherCategoryDeleteQuery extends SharedSQLiteStatement {
  PublisherCategoryDeleteQuery(PublisherCategoryDaoImpl publisherCategoryDao,
      RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM PublisherCategory";
    return _query;
  }
}
