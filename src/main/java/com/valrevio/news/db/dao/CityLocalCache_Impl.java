/*
 * Serves district lookup, listing, search, bulk insert and clearing for CityLocalCache. Reads run
 * a RoomSQLiteQuery through DBUtil.query and map each row by column name into a District, decoding
 * urls with the shared Converters. They then close the cursor and release the query. Writes run in
 * explicit begin, success and end transactions. clear borrows its statement from a
 * SharedSQLiteStatement and hands it back.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.db.Converters;
import com.valrevio.news.model2.District;

import java.util.ArrayList;
import java.util.List;

/**
 * District table access for CityLocalCache. Unlike the other DAOs here, database is private.
 */
public final class CityLocalCache_Impl implements CityLocalCache {
    /**
     * The one Converters instance that turns the stored urls text back into a list on every read.
     */
    final Converters converters;
    private final RoomDatabase database;
    /**
     * Reusable DELETE statement. Each clear must pair acquire with release.
     */
    private final SharedSQLiteStatement deleteQuery;
    private final EntityInsertionAdapter<District> insertionAdapter;

    /**
     * The adapter and the delete query get this DAO and the same database as the reads, so writes
     * and reads target one database.
     */
    public CityLocalCache_Impl(final RoomDatabase database) {
        this.converters = new Converters();
        this.database = database;
        this.insertionAdapter = new DistrictInsertionAdapter(this, database);
        this.deleteQuery = new DistrictDeleteQuery(this, database);
    }

    @Override
    public void clear() {
        // Room's check throws if this runs on the main thread.
        this.database.assertNotMainThread();
        // Taken before the try and handed back by release in finally, even if the delete throws.
        final SupportSQLiteStatement statement = this.deleteQuery.acquire();
        // If executeUpdateDelete throws, the transaction is never marked successful, so
        // endTransaction rolls the delete back.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Reached only after a normal executeUpdateDelete. endTransaction() in finally always
            // runs.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteQuery.release(statement);
        }
    }

    @Override
    public District getDistrict(final String hindiName) {
        // LIMIT 1 yields at most one District. A null hindiName binds NULL and matches nothing, so
        // null is returned.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM District WHERE districtNameHindi =? LIMIT 1", 1);
        if (hindiName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, hindiName);
        }
        // Checked after binding and before the query touches the database.
        this.database.assertNotMainThread();
        District district = null;
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Indexes are looked up by name because the query is SELECT *, so the table's column
            // order does not matter. A missing column throws IllegalArgumentException.
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "districtName");
            final int hindiNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "districtNameHindi");
            final int urlsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urls");
            // With no matching row, moveToFirst is false and the null set above is returned.
            if (cursor.moveToFirst()) {
                district = new District(cursor.getString(nameIndex), cursor.getString(hindiNameIndex), this.converters.stringToList(cursor.getString(urlsIndex)));
            }
            return district;
        } finally {
            cursor.close();
            // release() sits in finally after close, so it runs whether the read succeeds or
            // throws.
            statement.release();
        }
    }

    @Override
    public List<District> getAllDistricts() {
        // There is no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM District ", 0);
        this.database.assertNotMainThread();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "districtName");
            final int hindiNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "districtNameHindi");
            final int urlsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urls");
            // An empty table gives an empty list, not null. The loop starts from before the first
            // row.
            final List<District> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each row becomes a District of name, Hindi name and decoded urls. A null urls
                // value is passed to stringToList as null.
                list.add(new District(cursor.getString(nameIndex), cursor.getString(hindiNameIndex), this.converters.stringToList(cursor.getString(urlsIndex))));
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void insert(final List<District> list) {
        // The whole list goes into one transaction. If the third of five districts fails to
        // insert, the first two are rolled back too.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // setTransactionSuccessful() runs only if every district goes through insert() without
            // throwing.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<District> searchDistricts(final String query) {
        // Substring match on either name, so "pur" matches "Nagpur". A null query makes '%' ||
        // NULL || '%' NULL and nothing matches. An empty string gives '%%', which matches every
        // non-null name. SQLite's default LIKE and LOWER fold case only for ASCII letters, so
        // Hindi text compares as is.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM District WHERE districtNameHindi LIKE '%' || ? || '%' OR districtName LIKE '%' || ? || '%' ORDER BY LOWER(districtName) ASC", 2);
        if (query == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, query);
        }
        // The SQL holds two separate ? placeholders, so the same value is bound twice.
        if (query == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, query);
        }
        this.database.assertNotMainThread();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "districtName");
            final int hindiNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "districtNameHindi");
            final int urlsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urls");
            final List<District> list = new ArrayList<>(cursor.getCount());
            // Rows arrive ordered by LOWER(districtName), so "agra" and "Agra" sort together.
            // SQLite places NULL names first in ascending order.
            while (cursor.moveToNext()) {
                list.add(new District(cursor.getString(nameIndex), cursor.getString(hindiNameIndex), this.converters.stringToList(cursor.getString(urlsIndex))));
            }
            return list;
        } finally {
            cursor.close();
            // release() runs in finally after the cursor closes, on both success and failure.
            statement.release();
        }
    }
}
