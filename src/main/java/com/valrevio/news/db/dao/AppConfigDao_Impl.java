/*
 * Implements AppConfigDao over SQL. insert binds a Splash into one INSERT OR REPLACE through the
 * adapter, inside a transaction. getAppInfo reads the first Splash row back by column position.
 */
package com.valrevio.news.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.db.Rows;
import com.valrevio.news.model2.Splash;

/**
 * Splash table access. nullif turns an id of 0 into NULL, so SQLite assigns one.
 */
public final class AppConfigDao_Impl implements AppConfigDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Splash> insertAdapter;

    public AppConfigDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Splash>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row whose key conflicts is replaced, so storing a Splash with
                // an existing id overwrites that row.
                return "INSERT OR REPLACE INTO `Splash` (`id`,`v`,`url`,`dn`,`color`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Splash value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getV());
                statement.bindString(3, value.getUrl());
                statement.bindString(4, value.getDn());
                // color is the only column with a null branch; it binds NULL when absent.
                if (value.getColor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getColor());
                }
                statement.bindLong(6, value.getDuration());
            }
        };
    }

    @Override
    public Splash getAppInfo() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, v, url, dn, color, duration FROM Splash LIMIT 1", 0);
        // Columns are read by position, so the SELECT list must keep the order id, v, url, dn,
        // color, duration that the constructor expects. duration is read as a long.
        return Rows.first(this.database, statement, cursor -> new Splash(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getLong(5)));
    }

    @Override
    public void insert(final Splash splash) {
        this.database.runInTransaction(() -> this.insertAdapter.insert(splash));
    }
}
