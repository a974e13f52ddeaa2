/*
 * Implements NewsCategoryDao against the NewsCategory table. Synchronous reads run through
 * DBUtil.query, map rows by column name with urls decoded by the shared Converters, and release
 * the query in finally. getAll instead hands its query to NewsCategoryQueryCallable behind tracker
 * LiveData. deleteAll and insert each commit their own transaction, so replacing the tabs with
 * both calls can leave the table empty if the insert fails.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.db.Converters;
import com.valrevio.news.model2.NewsCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * NewsCategory access. converters and database are package fields so the adapter and callable use
 * this instance's.
 */
public final class NewsCategoryDao_Impl implements NewsCategoryDao {
    final Converters converters;
    final RoomDatabase database;
    /**
     * Reusable DELETE, handed out by acquire and returned by release in deleteAll.
     */
    private final SharedSQLiteStatement deleteQuery;
    private final EntityInsertionAdapter<NewsCategory> insertionAdapter;

    public NewsCategoryDao_Impl(final RoomDatabase database) {
        this.converters = new Converters();
        this.database = database;
        this.insertionAdapter = new NewsCategoryInsertionAdapter(this, database);
        this.deleteQuery = new NewsCategoryDeleteQuery(this, database);
    }

    @Override
    public void deleteAll() {
        // Throws on the main thread before the statement is acquired.
        this.database.assertNotMainThread();
        // Taken before the try and returned by release in finally, even when the delete throws.
        final SupportSQLiteStatement statement = this.deleteQuery.acquire();
        // If the delete throws, the transaction is not marked successful and endTransaction rolls
        // back.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Reached only after a normal executeUpdateDelete. endTransaction() in finally runs on
            // every path.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteQuery.release(statement);
        }
    }

    @Override
    public NewsCategory findById(final String id) {
        // A null id binds NULL. "id = NULL" never matches, so the method returns null.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NewsCategory WHERE id = ?", 1);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        this.database.assertNotMainThread();
        NewsCategory newsCategory = null;
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Looked up by name because of SELECT *. A missing column throws
            // IllegalArgumentException before any row is read.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int dnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dn");
            final int documentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fsdbDocumentId");
            final int urlsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urls");
            // The query has no LIMIT. Only the first row is read and any others are ignored. An
            // empty result returns null.
            if (cursor.moveToFirst()) {
                // urls text is turned back into a list by stringToList; the other three columns
                // are read as plain strings.
                newsCategory = new NewsCategory(cursor.getString(idIndex), cursor.getString(dnIndex), cursor.getString(documentIdIndex), this.converters.stringToList(cursor.getString(urlsIndex)));
            }
            return newsCategory;
        } finally {
            cursor.close();
            // Synchronous lookups call release() right after use, while LiveData callables leave it
            // to finalize.
            statement.release();
        }
    }

    @Override
    public List<String> getCategoryIds() {
        // Only one column is selected, so column 0 is read directly. DISTINCT keeps one row per
        // id, with at most one NULL.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT id from NewsCategory", 0);
        this.database.assertNotMainThread();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // For stored ids "a", "a", "b" this returns "a" and "b". Without ORDER BY, their order
            // is whatever SQLite gives. An empty table gives an empty list.
            final List<String> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void insert(final List<NewsCategory> list) {
        // A throw on any row rolls back the whole batch, so the table never keeps half a list.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // setTransactionSuccessful() runs only if every row goes through insert() without
            // throwing.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The LiveData watches only NewsCategory. Each committed deleteAll or insert makes it query
     * again.
     */
    @Override
    public LiveData<List<NewsCategory>> getAll() {
        // The acquired query lives inside the callable and is reused on every LiveData refresh.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"NewsCategory"}, false, new NewsCategoryQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM NewsCategory", 0)));
    }
}
