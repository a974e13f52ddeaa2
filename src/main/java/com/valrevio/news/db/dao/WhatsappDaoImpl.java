package com.valrevio.news.db.dao;

import com.valrevio.news.model2.WhatsappShare;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WhatsappDaoImpl implements DomainInfoDao {
    final androidx.room.w database;
    private final androidx.room.b<WhatsappShare> insertAdapter;
    private final androidx.room.j0 deleteAllStatement;

    public WhatsappDaoImpl(final androidx.room.w database) {
        this.database = database;
        this.insertAdapter = new WhatsappInsertAdapter(this, database);
        this.deleteAllStatement = new WhatsappDeleteAll(this, database);
    }

    // If executeUpdateDelete throws, t() is skipped, but g() and f(stmt) still run.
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
    public void insert(final List<WhatsappShare> stories) {
        database.b();
        database.c();
        try {
            insertAdapter.h(stories);
            database.t();
        } finally {
            database.g();
        }
    }

    @Override
    public d.s.k_2<Integer, WhatsappShare> pagingByType(String type) {
        final String _sql = "SELECT * FROM Whatsapp WHERE type = ?";
        final androidx.room.c0 _statement = androidx.room.c0.h(_sql, 1);
        int _argIndex = 1;
        // A null type binds NULL. type = NULL is never true in SQL, so the paging yields no rows.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        return new WhatsappDataSourceFactory(this, _statement);
    }
}
