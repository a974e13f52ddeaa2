/*
 * Room access for the Trending table, whose rows are Section objects with an id, a dn, an
 * fsdbDocumentId and a urls list stored as text. Writes run through runInTransaction. Every read
 * selects the same four columns in the same order and maps them with section. Section turns the
 * stored urls text back into a list through the shared Converters instance.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.db.Converters;
import com.valrevio.news.db.Rows;
import com.valrevio.news.model2.Section;

import java.util.List;

/**
 * Trending table access; rows are Sections. converters is read by TrendingInsertAdapter, so urls is
 * written and read by one Converters instance.
 */
public final class TrendingDao_Impl implements TrendingDao {
    final Converters converters = new Converters();
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Section> insertAdapter;
    private final SharedSQLiteStatement clearQuery;

    public TrendingDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new TrendingInsertAdapter(this, database);
        this.clearQuery = new TrendingClearQuery(this, database);
    }

    @Override
    public void clear() {
        final SupportSQLiteStatement statement = this.clearQuery.acquire();
        try {
            // The shared statement is acquired before the transaction and released in finally, so
            // it is returned even if the delete fails.
            this.database.runInTransaction(statement::executeUpdateDelete);
        } finally {
            this.clearQuery.release(statement);
        }
    }

    @Override
    public void insertAll(final List<Section> list) {
        this.database.runInTransaction(() -> this.insertAdapter.insert(list));
    }

    private Section section(final Cursor cursor) {
        // Positions 0 to 3 follow the column order written in each SELECT. Changing that order in
        // one query breaks this mapping for that query.
        return new Section(cursor.getString(0), cursor.getString(1), cursor.getString(2), this.converters.stringToList(cursor.getString(3)));
    }

    @Override
    public Section findById(final String id) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, dn, fsdbDocumentId, urls FROM Trending WHERE id = ?", 1);
        statement.bindString(1, id);
        return Rows.first(this.database, statement, this::section);
    }

    /**
     * urls holds a JSON array, so the url in quotes is a substring of it exactly when it is one of
     * the entries.
     */
    @Override
    public Section getByUrl(final String url) {
        // For the url abc, the pattern is abc wrapped in double quotes. It matches an entry abc
        // but not abc/x, because the closing quote must come right after. LIMIT 1 keeps only the
        // first match.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, dn, fsdbDocumentId, urls FROM Trending WHERE instr(urls, '\"' || ? || '\"') > 0 LIMIT 1", 1);
        statement.bindString(1, url);
        return Rows.first(this.database, statement, this::section);
    }

    @Override
    public LiveData<List<Section>> getAllLiveData() {
        return Rows.observe(this.database, "Trending", RoomSQLiteQuery.acquire("SELECT id, dn, fsdbDocumentId, urls FROM Trending", 0), this::section);
    }
}
