/*
 * Helpers over Room's query plumbing. read maps each row and closes the cursor, and query adds
 * Room's transaction check and releases the statement. first keeps the head of query's list, and
 * observe wraps read in LiveData from the invalidation tracker.
 */
package com.valrevio.news.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Runs a query and maps each row, for the DAOs written by hand after Room's generated ones.
 */
public final class Rows {
    private Rows() {
    }

    /**
     * Reads every row into an ArrayList; the statement stays acquired, for a LiveData that reruns
     * it.
     */
    public static <T> List<T> read(final RoomDatabase database, final RoomSQLiteQuery statement, final Function<Cursor, T> row) {
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Sized from the row count so the list doesn't grow while filling; the finally block
            // closes the cursor even when the row mapper throws.
            final List<T> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(row.apply(cursor));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads every row of a one-off query and releases its statement.
     */
    public static <T> List<T> query(final RoomDatabase database, final RoomSQLiteQuery statement, final Function<Cursor, T> row) {
        // Room's check that this blocking read isn't run inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        try {
            return read(database, statement, row);
        } finally {
            // Released here, so the statement can't be used again after query returns.
            statement.release();
        }
    }

    /**
     * The first row of a one-off query, or null.
     */
    public static <T> T first(final RoomDatabase database, final RoomSQLiteQuery statement, final Function<Cursor, T> row) {
        final List<T> list = query(database, statement, row);
        // Every row is read first, so a query without LIMIT 1 still maps all its rows.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The rows, read again whenever the table changes while observed.
     */
    public static <T> LiveData<List<T>> observe(final RoomDatabase database, final String table, final RoomSQLiteQuery statement, final Function<Cursor, T> row) {
        // Only changes to the named table rerun the read, and each rerun reuses the same
        // statement.
        return database.getInvalidationTracker().createLiveData(new String[]{table}, false, () -> read(database, statement, row));
    }
}
