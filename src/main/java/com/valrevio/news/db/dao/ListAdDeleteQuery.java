/*
 * Supplies the statement that empties the ListAdData table, shared and reused by
 * ListAdDaoImpl.deleteAll inside its transaction.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ListAdDeleteQuery extends SharedSQLiteStatement {
  ListAdDeleteQuery(ListAdDaoImpl ListAdDaoImpl, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM ListAdData";
    return _query;
  }
}
