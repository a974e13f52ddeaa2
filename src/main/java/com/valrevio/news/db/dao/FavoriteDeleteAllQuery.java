/*
 * Supplies the statement text that removes every Favorite row, prepared once and shared by
 * FavoriteDaoImpl.deleteAll.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FavoriteDeleteAllQuery extends SharedSQLiteStatement {
  FavoriteDeleteAllQuery(FavoriteDaoImpl FavoriteDaoImpl, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM Favorite";
    return _query;
  }
}
