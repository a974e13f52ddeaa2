/*
 * Implements GalleryDao with helper classes. GalleryInsertionAdapter writes rows,
 * GalleryDeleteQuery supplies the reusable DELETE, and GalleryQueryCallable runs the SELECT behind
 * the LiveData. Writes run in explicit transactions off the main thread, and each committed change
 * to Gallery makes the LiveData from getAll query again.
 */
package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.db.Converters;
import com.valrevio.news.model2.Gallery;

import java.util.List;

/**
 * Gallery table access. converters and database are package fields so the adapter and callable use
 * this instance's.
 */
public final class GalleryDao_Impl implements GalleryDao {
    final Converters converters;
    final RoomDatabase database;
    private final SharedSQLiteStatement deleteQuery;
    private final EntityInsertionAdapter<Gallery> insertionAdapter;

    public GalleryDao_Impl(final RoomDatabase database) {
        this.converters = new Converters();
        this.database = database;
        this.insertionAdapter = new GalleryInsertionAdapter(this, database);
        this.deleteQuery = new GalleryDeleteQuery(this, database);
    }

    @Override
    public void clear() {
        // Throws when called on the main thread, before any statement is acquired.
        this.database.assertNotMainThread();
        // Taken before the try and handed back by release in finally, even if the delete throws.
        final SupportSQLiteStatement statement = this.deleteQuery.acquire();
        this.database.beginTransaction();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteQuery.release(statement);
        }
    }

    @Override
    public void insert(final List<Gallery> list) {
        // One transaction covers the whole list, so a failure on any row undoes every earlier row
        // of the batch.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // setTransactionSuccessful() follows only a fully successful insert(). endTransaction()
            // runs in finally either way.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Observes only the Gallery table, with the inTransaction flag false. clear or insert marks
     * the table changed, and the callable runs again.
     */
    @Override
    public LiveData<List<Gallery>> getAll() {
        // The acquired query stays with the callable for its whole life and is reused on every
        // refresh.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Gallery"}, false, new GalleryQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM Gallery", 0)));
    }
}
