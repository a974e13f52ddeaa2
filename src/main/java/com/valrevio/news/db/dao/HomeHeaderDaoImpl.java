/*
 * Writes and observes HomeHeader rows. insert and deleteAll each run in their own transaction
 * through helpers built in the constructor. observeAll hands a HomeHeaderCallable to the
 * invalidation tracker, so the returned LiveData reloads the table after it changes. The database
 * and converters fields are package-visible because HomeHeaderCallable reads them through its dao
 * reference.
 */
package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;

import com.valrevio.news.db.Converters;
import com.valrevio.news.model2.HomeHeader;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeHeaderDaoImpl implements HomeHeaderDao {
  final androidx.room.RoomDatabase database;
  // HomeHeaderCallable uses it to decode the days and time columns.
  final Converters converters = new Converters();
  private final androidx.room.EntityInsertionAdapter<HomeHeader> insertAdapter;
  private final androidx.room.SharedSQLiteStatement deleteAllStatement;

  public HomeHeaderDaoImpl(final androidx.room.RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new HomeHeaderInsertAdapter(this, database);
    this.deleteAllStatement = new HomeHeaderDeleteAll(this, database);
  }

  // If executeUpdateDelete throws, setTransactionSuccessful() is skipped, while endTransaction()
  // and release(stmt) still run in finally.
  @Override
  public void deleteAll() {
    database.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  // The whole list goes through one insert() call. setTransactionSuccessful() is reached only when
  // it returns normally.
  @Override
  public void insert(final List<HomeHeader> header) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertAdapter.insert(header);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<HomeHeader>> observeAll() {
    final String _sql = "SELECT * FROM HomeHeader";
    // 0 arguments, because the SELECT has no placeholders.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches only the HomeHeader table, and false means the callable's query is not
    // wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"HomeHeader"}, false, new HomeHeaderCallable(this, _statement));
  }
}
