/*
 * Implements AppUpdateDao. The adapter writes an AppUpdate with versions encoded to text by
 * Converters, get decodes the first row back with the same instance, and clear empties the table.
 * Every write runs inside runInTransaction.
 */
package com.valrevio.news.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.db.Converters;
import com.valrevio.news.db.Rows;
import com.valrevio.news.model2.AppUpdate;

/**
 * AppUpdate table access. The id is bound as given (no AUTOINCREMENT), so a row with the same id
 * is replaced.
 */
public final class AppUpdateDao_Impl implements AppUpdateDao {
    private final Converters converters = new Converters();
    private final RoomDatabase database;
    private final EntityInsertionAdapter<AppUpdate> insertAdapter;

    public AppUpdateDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<AppUpdate>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AppUpdate` (`id`,`v`,`msg`,`force`,`versions`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AppUpdate value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getV());
                statement.bindString(3, value.getMsg());
                // force is stored as an integer. true binds 1, and get reads it back with != 0, so
                // 1 gives true and 0 gives false.
                statement.bindLong(4, value.getForce() ? 1 : 0);
                // fromIntList here and toIntList in get must agree on the text format, or versions
                // will not round-trip.
                statement.bindString(5, converters.fromIntList(value.getVersions()));
            }
        };
    }

    @Override
    public void clear() {
        // Runs raw SQL on the writable database instead of a shared statement. The transaction
        // wrapper commits it as a unit.
        this.database.runInTransaction(() -> this.database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM AppUpdate"));
    }

    @Override
    public AppUpdate get() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, v, msg, force, versions FROM AppUpdate LIMIT 1", 0);
        // Positional reads follow the SELECT order id, v, msg, force, versions.
        return Rows.first(this.database, statement, cursor -> new AppUpdate(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3) != 0, this.converters.toIntList(cursor.getString(4))));
    }

    @Override
    public void insert(final AppUpdate appUpdate) {
        this.database.runInTransaction(() -> this.insertAdapter.insert(appUpdate));
    }
}
