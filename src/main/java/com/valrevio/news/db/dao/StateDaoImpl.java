package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.valrevio.news.db.Converters;
import com.valrevio.news.model2.StateInfo;

import java.util.List;

@SuppressWarnings("unchecked")
public final class StateDaoImpl implements PublisherDao {
    final androidx.room.w database;

    final Converters converters = new Converters();

    private final androidx.room.b<StateInfo> insertAdapter;

    private final androidx.room.j0 deleteAllStatement;

    public StateDaoImpl(
            final androidx.room.w database) {
        this.database = database;
        this.insertAdapter = new StateInsertAdapter(this, database);
        this.deleteAllStatement = new StateDeleteAll(this, database);
    }

    /**
     * If executeUpdateDelete throws, t() is skipped, but g() and the return of stmt through f()
     * still run in finally.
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
     * The whole list goes through one h() call between c() and g(). t() is reached only when h()
     * returns normally.
     */
    @Override
    public void insert(final List<StateInfo> items) {
        database.b();
        database.c();
        try {
            insertAdapter.h(items);
            database.t();
        } finally {
            database.g();
        }
    }

    /**
     * Only the first matching row is read. With no row, the result is null.
     */
    @Override
    public StateInfo getById(final String id) {
        final String _sql = "SELECT * FROM State WHERE id = ?";
        final androidx.room.c0 _statement = androidx.room.c0.h(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL. Since id = NULL is never true in SQL, no row matches and null
        // comes back.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        database.b();
        final Cursor _cursor = androidx.room.o0.c_2.b(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.o0.b.b(_cursor, "id");
            final int _cursorIndexOfDn = androidx.room.o0.b.b(_cursor, "dn");
            final int _cursorIndexOfFsdbDocumentId = androidx.room.o0.b.b(_cursor, "fsdbDocumentId");
            final int _cursorIndexOfUrls = androidx.room.o0.b.b(_cursor, "urls");
            final StateInfo _result;
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpDn;
                if (_cursor.isNull(_cursorIndexOfDn)) {
                    _tmpDn = null;
                } else {
                    _tmpDn = _cursor.getString(_cursorIndexOfDn);
                }
                final String _tmpFsdbDocumentId;
                if (_cursor.isNull(_cursorIndexOfFsdbDocumentId)) {
                    _tmpFsdbDocumentId = null;
                } else {
                    _tmpFsdbDocumentId = _cursor.getString(_cursorIndexOfFsdbDocumentId);
                }
                // urls is stored as one string, and toStringList turns it into a list. A NULL
                // column passes null to it.
                final List<String> _tmpUrls;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfUrls)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfUrls);
                }
                _tmpUrls = converters.toStringList(_tmp);
                _result = new StateInfo(_tmpId, _tmpDn, _tmpFsdbDocumentId, _tmpUrls);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and x() is called on the statement in finally, so both happen
            // even when reading a column throws.
            _cursor.close();
            _statement.x();
        }
    }

    @Override
    public LiveData<List<StateInfo>> observeAll() {
        final String _sql = "SELECT * FROM State";
        final androidx.room.c0 _statement = androidx.room.c0.h(_sql, 0);
        return database.i().d(new String[] {"State"}, false, new StateQueryCallable(this, _statement));
    }
}
