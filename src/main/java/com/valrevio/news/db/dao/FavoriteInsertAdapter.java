/*
 * Turns a Favorite into an upsert on the Favorite table: createQuery gives the statement, and bind
 * fills its four placeholders from the object's getters. A row that clashes on a unique constraint
 * is replaced rather than rejected.
 */
package com.valrevio.news.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.Favorite;

class FavoriteInsertAdapter extends EntityInsertionAdapter<Favorite> {
  FavoriteInsertAdapter(FavoriteDaoImpl FavoriteDaoImpl, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `Favorite` (`title`,`link`,`image`,`description`) VALUES (?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Favorite value) {
    // Slots 1 to 4 follow the column order in createQuery, and each null field is bound as SQL
    // NULL instead of a string.
    if (value.getTitle() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getTitle());
    }
    if (value.getLink() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getLink());
    }
    if (value.getImage() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getImage());
    }
    if (value.getDescription() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getDescription());
    }
  }
}
