/*
 * Stores and pages publishers. insert and clear wrap the insert adapter and the shared clear
 * statement in explicit transactions. getPage selects every publisher with one pcid, maps each row
 * by column name, and decodes tbs with the DAO's Converters.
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
import com.valrevio.news.model2.Publisher;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for Publisher. PublisherInsertAdapter reads this class's converters field, so tbs is encoded
 * and decoded by the same Converters instance.
 */
public final class PublisherDao_Impl implements PublisherDao {
    final Converters converters = new Converters();
    private final RoomDatabase database;
    /**
     * Binds each Publisher; the INSERT text lives in PublisherInsertAdapter.
     */
    private final EntityInsertionAdapter<Publisher> insertAdapter;
    /**
     * Shared statement from PublisherClearQuery. Every acquire in clear is paired with a release.
     */
    private final SharedSQLiteStatement clearQuery;

    /**
     * The adapter and the clear query get this DAO and the same database, so they can reach its
     * converters field.
     */
    public PublisherDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new PublisherInsertAdapter(this, database);
        this.clearQuery = new PublisherClearQuery(this, database);
    }

    @Override
    public void clear() {
        // Room's assertNotSuspendingTransaction check runs before any statement is used. The other
        // DAOs here call assertNotMainThread instead.
        this.database.assertNotSuspendingTransaction();
        // The clear statement is shared and must be released. The finally below does this even
        // when the delete throws.
        SupportSQLiteStatement statement = this.clearQuery.acquire();
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls back.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearQuery.release(statement);
        }
    }

    @Override
    public void insert(List<Publisher> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes in one transaction, so either every publisher is stored or none
            // is.
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Publisher> getPage(int pcid) {
        // All publishers with this pcid. No ORDER BY, so row order is not fixed. No match gives an
        // empty list, never null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from Publisher WHERE pcid =?", 1);
        // The int pcid is bound as a long; pcid 3 matches exactly the rows whose pcid column is 3.
        query.bindLong(1, pcid);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Indexes are looked up by name because of SELECT *. A missing column throws
            // IllegalArgumentException before any row is read.
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int pcidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pcid");
            int dnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dn");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int tbsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tbs");
            // Sized to the row count, so the list does not have to grow.
            ArrayList<Publisher> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // stringToTabs must read the format that tabsToString writes in
                // PublisherInsertAdapter.
                arrayList.add(new Publisher(cursor.getString(urlIndex), cursor.getInt(pcidIndex), cursor.getString(dnIndex), cursor.getString(imageIndex), this.converters.stringToTabs(cursor.getString(tbsIndex))));
            }
            return arrayList;
        } finally {
            cursor.close();
            // The cursor is closed before the query goes back to Room's pool, even if mapping
            // throws.
            query.release();
        }
    }
}
