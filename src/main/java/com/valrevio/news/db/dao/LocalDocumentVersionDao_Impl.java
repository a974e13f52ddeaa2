/*
 * Reads and writes per-document version numbers. Both queries select id then v and share the
 * version mapper. Reads go through the Rows helpers, and insert runs the adapter inside a
 * transaction.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.valrevio.news.db.Rows;
import com.valrevio.news.model2.LocalDocumentVersion;

import java.util.List;

/**
 * LocalDocumentVersion table access: the version of each document this device has stored.
 */
public final class LocalDocumentVersionDao_Impl implements LocalDocumentVersionDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<LocalDocumentVersion> insertionAdapter;

    public LocalDocumentVersionDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new LocalDocumentVersionInsertAdapter(this, database);
    }

    /**
     * Reads by position, column 0 as id and column 1 as v, so every SELECT that uses it must list
     * id, v in that order.
     */
    private static LocalDocumentVersion version(final Cursor cursor) {
        return new LocalDocumentVersion(cursor.getString(0), cursor.getInt(1));
    }

    @Override
    public LocalDocumentVersion getVersion(final String id) {
        // Matches on id, which is the table's primary key in the user-data schema, so at most one
        // row comes back.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, v FROM LocalDocumentVersion WHERE id = ?", 1);
        statement.bindString(1, id);
        return Rows.first(this.database, statement, LocalDocumentVersionDao_Impl::version);
    }

    @Override
    public List<LocalDocumentVersion> getAll() {
        return Rows.query(this.database, RoomSQLiteQuery.acquire("SELECT id, v FROM LocalDocumentVersion", 0), LocalDocumentVersionDao_Impl::version);
    }

    @Override
    public void insert(final LocalDocumentVersion localDocumentVersion) {
        // The transaction wraps the single insert that LocalDocumentVersionInsertAdapter performs.
        this.database.runInTransaction(() -> this.insertionAdapter.insert(localDocumentVersion));
    }
}
