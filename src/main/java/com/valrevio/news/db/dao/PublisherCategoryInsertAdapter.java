/*
 * Upserts a PublisherCategory into its table: bind writes the id as a long to slot 1 and dn to
 * slot 2, or NULL when dn is null. INSERT OR REPLACE makes a clash on a unique key overwrite the
 * old row instead of failing.
 */
package com.valrevio.news.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.PublisherCategory;

class PublisherCategoryInsertAdapter extends EntityInsertionAdapter<PublisherCategory> {
  PublisherCategoryInsertAdapter(PublisherCategoryDaoImpl publisherCategoryDao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `PublisherCategory` (`id`,`dn`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, PublisherCategory value) {
    stmt.bindLong(1, value.getId());
    if (value.getDn() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getDn());
    }
  }
}
