package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;

import com.valrevio.news.db.Converters;
import com.valrevio.news.model2.HomeHeader;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeHeaderDaoImpl implements AppUpdateDao {
  final androidx.room.w database;
  final Converters converters = new Converters();
  private final androidx.room.b<HomeHeader> insertAdapter;
  private final androidx.room.j0 deleteAllStatement;

  public HomeHeaderDaoImpl(final androidx.room.w database) {
    this.database = database;
    this.insertAdapter = new HomeHeaderInsertAdapter(this, database);
    this.deleteAllStatement = new HomeHeaderDeleteAll(this, database);
  }

  // If executeUpdateDelete throws, t() is skipped, while g() and f(stmt) still run in finally.
  @Override
  public void deleteAll() {
    database.b();
    final d.u.a.f_2 stmt = deleteAllStatement.a();
    database.c();
    try {
      stmt.executeUpdateDelete();
      database.t();
    } finally {
      database.g();
      deleteAllStatement.f(stmt);
    }
  }

  // The whole list goes through one h() call. t() is reached only when it returns normally.
  @Override
  public void insert(final List<HomeHeader> header) {
    database.b();
    database.c();
    try {
      insertAdapter.h(header);
      database.t();
    } finally {
      database.g();
    }
  }

  // The statement is created once here and handed to HomeHeaderCallable, which reuses it on every
  // call.
  @Override
  public LiveData<List<HomeHeader>> observeAll() {
    final String _sql = "SELECT * FROM HomeHeader";
    final androidx.room.c0 _statement = androidx.room.c0.h(_sql, 0);
    return database.i().d(new String[]{"HomeHeader"}, false, new HomeHeaderCallable(this, _statement));
  }
}
