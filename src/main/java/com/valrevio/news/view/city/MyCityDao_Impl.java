/*
 * Implements the city DAO over a RoomDatabase. An insert runs through an EntityInsertionAdapter
 * inside a transaction, and reads go to Rows.observe together with the query and a row mapper.
 */
package com.valrevio.news.view.city;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.db.Rows;

import java.util.List;

public final class MyCityDao_Impl implements MyCityDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<MyCity> insertAdapter;

    public MyCityDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<MyCity>(database) {
            @Override
            public String createQuery() {
                // OR IGNORE, together with name as the primary key, makes a repeated city a no-op
                // rather than a constraint error.
                return "INSERT OR IGNORE INTO `MyCity` (`name`) VALUES (?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final MyCity value) {
                // Index 1 is the single placeholder, because SQLite counts parameters from 1.
                statement.bindString(1, value.getName());
            }
        };
    }

    @Override
    public LiveData<List<MyCity>> getAll() {
        // The query has zero bound arguments, and column 0 is name, the only selected column. The
        // table name is passed along with the query.
        return Rows.observe(this.database, "MyCity", RoomSQLiteQuery.acquire("SELECT name FROM MyCity", 0), cursor -> new MyCity(cursor.getString(0)));
    }

    @Override
    public void insert(final MyCity city) {
        this.database.runInTransaction(() -> this.insertAdapter.insert(city));
    }
}
