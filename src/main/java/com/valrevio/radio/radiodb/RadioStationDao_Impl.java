/*
 * Maps RadioCategory objects to rows and back. The station list is stored in one text column
 * through Converters, and the other fields bind as plain strings. Every read shares one SELECT and
 * one cursor mapper, so all queries build categories the same way. Writes run in transactions.
 * bindNullable here is also the helper PodcastDao_Impl uses.
 */
package com.valrevio.radio.radiodb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.media.model.RadioCategory;

import com.valrevio.news.db.Converters;
import com.valrevio.news.db.Rows;

import java.util.List;

public final class RadioStationDao_Impl implements RadioStationDao {
    /**
     * This column order fixes the cursor indexes 0 to 3 that category reads.
     */
    private static final String SELECT = "SELECT id, categoryName, radioStationList, url FROM RadioCategory";
    private final Converters converters = new Converters();
    private final RoomDatabase database;
    private final EntityInsertionAdapter<RadioCategory> insertAdapter;

    public RadioStationDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<RadioCategory>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `RadioCategory` (`id`,`categoryName`,`radioStationList`,`url`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final RadioCategory value) {
                // The id is bound without a null check, matching its NOT NULL primary key column.
                statement.bindString(1, value.getId());
                bindNullable(statement, 2, value.getCategoryName());
                // A null station list is stored as NULL instead of going through stationsToString.
                // category reads NULL back as null, so a null list survives a round trip.
                bindNullable(statement, 3, value.getRadioStationList() == null ? null : converters.stationsToString(value.getRadioStationList()));
                bindNullable(statement, 4, value.getUrl());
            }
        };
    }

    static void bindNullable(final SupportSQLiteStatement statement, final int index, final String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private RadioCategory category(final Cursor cursor) {
        return new RadioCategory(cursor.getString(0), cursor.getString(1), cursor.isNull(2) ? null : this.converters.stringToStations(cursor.getString(2)), cursor.getString(3));
    }

    @Override
    public LiveData<List<RadioCategory>> getAllCategories() {
        return Rows.observe(this.database, "RadioCategory", RoomSQLiteQuery.acquire(SELECT, 0), this::category);
    }

    @Override
    public List<RadioCategory> getAll() {
        return Rows.query(this.database, RoomSQLiteQuery.acquire(SELECT, 0), this::category);
    }

    @Override
    public RadioCategory getPlaylist(final String id) {
        // id is the primary key, so at most one row matches, and Rows.first gets either that row
        // or none.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(SELECT + " WHERE id = ?", 1);
        statement.bindString(1, id);
        return Rows.first(this.database, statement, this::category);
    }

    @Override
    public void insert(final List<RadioCategory> categories) {
        // A category with an id that is already stored replaces its row. Categories missing from
        // the new list stay until clear removes them.
        this.database.runInTransaction(() -> this.insertAdapter.insert(categories));
    }

    @Override
    public void clear() {
        this.database.runInTransaction(() -> this.database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM RadioCategory"));
    }
}
