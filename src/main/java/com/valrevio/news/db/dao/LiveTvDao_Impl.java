/*
 * Room data-access implementation for the LiveTV table. It owns a shared insert adapter and a
 * shared delete statement, and both writes run inside a database transaction. getAll returns
 * LiveData that reruns a SELECT whenever Room's invalidation tracker reports a change to LiveTV.
 */
package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.LiveTV;

import java.util.List;

public final class LiveTvDao_Impl implements LiveTvDao {
    /**
     * Package-visible; the helper objects built below are given this DAO instance.
     */
    final RoomDatabase database;
    private final EntityInsertionAdapter<LiveTV> liveTvInsertAdapter;
    private final SharedSQLiteStatement clearQuery;

    public LiveTvDao_Impl(RoomDatabase database) {
        this.database = database;
        this.liveTvInsertAdapter = new LiveTvInsertAdapter(this, database);
        this.clearQuery = new LiveTvDeleteQuery(this, database);
    }

    @Override
    public void clear() {
        // Room checks that this blocking call is not made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block, so
        // it goes back to the shared pool even when the delete throws.
        SupportSQLiteStatement statement = this.clearQuery.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Reached only if the delete succeeded; otherwise endTransaction rolls it back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearQuery.release(statement);
        }
    }

    @Override
    public void insert(List<LiveTV> list) {
        this.database.assertNotSuspendingTransaction();
        // The whole list is written in one transaction. If any row fails, setTransactionSuccessful
        // is skipped and none of the rows are kept.
        this.database.beginTransaction();
        try {
            this.liveTvInsertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<LiveTV>> getAll() {
        // The query has no bind arguments, so it is acquired with 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LiveTV", 0);
        // The LiveData watches only the LiveTV table and is not run inside a transaction (false).
        // The callable receives the query and runs it each time the data is needed.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"LiveTV"}, false, new LiveTvListCallable(this, query));
    }
}
