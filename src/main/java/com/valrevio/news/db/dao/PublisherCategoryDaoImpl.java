/*
 * Keeps the PublisherCategory table through Room. clear runs one shared DELETE statement and
 * insert writes a whole list, each in its own transaction and off the main thread. getAll returns
 * LiveData that PublisherCategoryCallable refills whenever the table changes.
 */
package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.PublisherCategory;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PublisherCategoryDaoImpl implements PublisherCategoryDao {
    // Package-visible so PublisherCategoryCallable can run its query on this same database.
    final RoomDatabase database;

    private final EntityInsertionAdapter<PublisherCategory> insertionAdapter;

    private final SharedSQLiteStatement deleteAllQuery;

    public PublisherCategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new PublisherCategoryInsertAdapter(this, database);
        this.deleteAllQuery = new PublisherCategoryDeleteQuery(this, database);
    }

    @Override
    public void clear() {
        database.assertNotMainThread();
        final SupportSQLiteStatement stmt = deleteAllQuery.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllQuery.release(stmt);
        }
    }

    @Override
    public void insert(List<PublisherCategory> list) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The whole list is written in one transaction, so if one row throws, none of the list
            // is kept.
            insertionAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<PublisherCategory>> getAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PublisherCategory", 0);
        // The statement is not released here, since the callable keeps it for every rerun.
        return database.getInvalidationTracker().createLiveData(new String[]{"PublisherCategory"}, false, new PublisherCategoryCallable(this, statement));
    }
}
