/*
 * Reads and writes the Flag table through Room. clear and insert each run their statement inside
 * their own transaction, and getFlag returns LiveData that reruns a one-row query. The insert
 * adapter and the clear statement are built once in the constructor and reused. The clear
 * statement is acquired and released around each use, while getFlag acquires a fresh read query on
 * each call and hands it to FlagQueryCallable, which holds it from then on.
 */
package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.Flag;

/**
 * DAO for the Flag table. getFlag reads it as a single row.
 */
public final class FlagDao implements ConfigDao {
    final RoomDatabase database;
    private final EntityInsertionAdapter<Flag> insertAdapter;
    private final SharedSQLiteStatement clearQuery;

    public FlagDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new FlagInsertAdapter(this, database);
        this.clearQuery = new FlagClearQuery(this, database);
    }

    @Override
    public void clear() {
        // Room's check, made before each blocking statement on this database.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.clearQuery.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction in the finally block, so the shared statement
            // goes back to Room even when the delete throws.
            this.clearQuery.release(statement);
        }
    }

    @Override
    public void insert(Flag flag) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(flag);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<Flag> getFlag() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Flag LIMIT 1", 0);
        // Because the Flag table is tracked, any later write to it, such as clear or insert, makes
        // the LiveData run the callable again.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Flag"}, false, new FlagQueryCallable(this, query));
    }
}
