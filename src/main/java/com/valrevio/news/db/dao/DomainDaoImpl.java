package com.valrevio.news.db.dao;

import android.database.Cursor;

import com.valrevio.news.db.Converters;
import com.valrevio.news.model2.DomainInfo;

import java.util.List;

@SuppressWarnings("unchecked")
public final class DomainDaoImpl implements DomainDao2 {
    private final androidx.room.w database;

    final Converters converters = new Converters();

    private final androidx.room.b<DomainInfo> insertAdapter;

    private final androidx.room.j0 deleteAllStatement;

    public DomainDaoImpl(
            final androidx.room.w database) {
        this.database = database;
        this.insertAdapter = new DomainInsertAdapter(this, database);
        this.deleteAllStatement = new DomainDeleteAll(this, database);
    }

    /**
     * If executeUpdateDelete throws, t() is skipped, while g() and f(stmt) still run in finally.
     */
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

    /**
     * The whole list goes through one h() call. t() is reached only when h() returns normally.
     */
    @Override
    public void insert(final List<DomainInfo> domainInfos) {
        database.b();
        database.c();
        try {
            insertAdapter.h(domainInfos);
            database.t();
        } finally {
            database.g();
        }
    }

    /**
     * Returns the first row for url, or null when there is none.
     */
    @Override
    public DomainInfo getByUrl(final String url) {
        final String _sql = "SELECT * FROM DomainInfo WHERE url = ?";
        final androidx.room.c0 _statement = androidx.room.c0.h(_sql, 1);
        int _argIndex = 1;
        // A null url binds NULL. url = NULL is never true in SQL, so null is returned.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        database.b();
        final Cursor _cursor = androidx.room.o0.c_2.b(database, _statement, false, null);
        try {
            final int _cursorIndexOfUrl = androidx.room.o0.b.b(_cursor, "url");
            final int _cursorIndexOfDn = androidx.room.o0.b.b(_cursor, "dn");
            final int _cursorIndexOfDf = androidx.room.o0.b.b(_cursor, "df");
            final int _cursorIndexOfImage = androidx.room.o0.b.b(_cursor, "image");
            final int _cursorIndexOfHasBD = androidx.room.o0.b.b(_cursor, "hasBD");
            final int _cursorIndexOfShowAds = androidx.room.o0.b.b(_cursor, "showAds");
            final int _cursorIndexOfBlacklist = androidx.room.o0.b.b(_cursor, "blacklist");
            final DomainInfo _result;
            if (_cursor.moveToFirst()) {
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpDn;
                if (_cursor.isNull(_cursorIndexOfDn)) {
                    _tmpDn = null;
                } else {
                    _tmpDn = _cursor.getString(_cursorIndexOfDn);
                }
                final String _tmpDf;
                if (_cursor.isNull(_cursorIndexOfDf)) {
                    _tmpDf = null;
                } else {
                    _tmpDf = _cursor.getString(_cursorIndexOfDf);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                // hasBD and showAds are written as 1 or 0 by DomainInsertAdapter. Any nonzero
                // value reads back as true.
                final boolean _tmpHasBD;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasBD);
                _tmpHasBD = _tmp != 0;
                final boolean _tmpShowAds;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShowAds);
                _tmpShowAds = _tmp_1 != 0;
                // blacklist is one stored string turned into a list by toStringList. A NULL column
                // passes null to it.
                final List<String> _tmpBlacklist;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfBlacklist)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfBlacklist);
                }
                _tmpBlacklist = converters.toStringList(_tmp_2);
                _result = new DomainInfo(_tmpUrl, _tmpDn, _tmpDf, _tmpImage, _tmpHasBD, _tmpShowAds, _tmpBlacklist);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and x() is called on the statement in finally, so both happen
            // even if mapping a column throws.
            _cursor.close();
            _statement.x();
        }
    }
}
