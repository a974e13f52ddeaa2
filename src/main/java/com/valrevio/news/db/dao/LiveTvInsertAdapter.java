/*
 * Writes a LiveTV object as an upsert into the LiveTV table, binding its id and three nullable
 * strings in column order.
 */
package com.valrevio.news.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.LiveTV;

class LiveTvInsertAdapter extends EntityInsertionAdapter<LiveTV> {
  LiveTvInsertAdapter(LiveTvDao_Impl liveTvDao_Impl, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `LiveTV` (`id`,`dn`,`url`,`image`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, LiveTV value) {
    // The statement wraps this slot in nullif(?, 0), so id 7 is inserted as 7 and may replace an
    // existing row, while id 0 is inserted as NULL.
    stmt.bindLong(1, value.getId());
    if (value.getDn() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getDn());
    }
    if (value.getUrl() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getUrl());
    }
    if (value.getImage() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getImage());
    }
  }
}
