/*
 * Stores and reads ListAdData rows (id, active flag, list of positions) through Room. deleteAll
 * runs a cached shared delete statement and insert goes through ListAdInsertAdapter, each inside
 * its own transaction. get reads at most one row and turns the stored positions text back into a
 * List<Integer> with a Converters instance. All three methods assert they are not on the main
 * thread.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.db.Converters;
import com.valrevio.news.model2.ListAdData;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ListAdDaoImpl implements ListAdDao {
  // One instance per DAO, used only by get to decode the positions column.
  final Converters converter = new Converters();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ListAdData> __insertionAdapterOfListAdData;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ListAdDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfListAdData = new ListAdInsertAdapter(this, __db);
    this.__preparedStmtOfClear = new ListAdDeleteQuery(this, __db);
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The shared statement goes back in the finally block, so the next deleteAll can reuse it even
    // after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void insert(final ListAdData item) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfListAdData.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ListAdData get() {
    // LIMIT 1 keeps a single row, and with no ORDER BY the query does not fix which row that is.
    final String _sql = "SELECT * FROM ListAdData LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "positions");
      final ListAdData _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpEnabled;
        final int _tmp;
        // The active column is stored as an integer: 0 reads as false, and any other value such as
        // 1 or 5 reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final List<Integer> _tmpPositions;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPositions);
        _tmpPositions = converter.toIntList(_tmp_1);
        _result = new ListAdData(_tmpId,_tmpEnabled,_tmpPositions);
      } else {
        // An empty table gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
