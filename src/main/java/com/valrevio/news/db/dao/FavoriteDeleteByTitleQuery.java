/*
 * Supplies the one-parameter Favorite delete by title; FavoriteDaoImpl.deleteByTitle binds the
 * title to slot 1 before running it.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FavoriteDeleteByTitleQuery extends SharedSQLiteStatement {
  FavoriteDeleteByTitleQuery(FavoriteDaoImpl FavoriteDaoImpl, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM Favorite WHERE title = ?";
    return _query;
  }
}
