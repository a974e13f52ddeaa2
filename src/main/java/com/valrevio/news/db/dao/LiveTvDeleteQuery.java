/*
 * Supplies the statement text that removes every LiveTV row; the LiveTvDao_Impl argument is
 * accepted but not stored.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class LiveTvDeleteQuery extends SharedSQLiteStatement {
  LiveTvDeleteQuery(LiveTvDao_Impl liveTvDao_Impl, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM LiveTV";
    return _query;
  }
}
