/*
 * Implements the sent-notification DAO by hand over Room. Inserts go through one prepared
 * EntityInsertionAdapter inside a transaction, and reads return live data that Rows.observe ties
 * to the SentNotification table.
 */
package com.valrevio.notification.db;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.db.Rows;

import java.util.List;

public final class SentNotificationDao_Impl implements SentNotificationDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SentNotification> insertAdapter;

    public SentNotificationDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<SentNotification>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE, together with the (topic, title) key, means a repeated pair replaces
                // the old row instead of failing.
                return "INSERT OR REPLACE INTO `SentNotification` (`topic`,`title`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final SentNotification value) {
                // Indexes are 1-based and follow the column list: topic first, then title.
                statement.bindString(1, value.getTopic());
                statement.bindString(2, value.getTitle());
            }
        };
    }

    /**
     * A null topic binds NULL, which no row matches, so the list stays empty.
     */
    @Override
    public LiveData<List<SentNotification>> getNotificationsByTopic(final String topic) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT topic, title FROM SentNotification WHERE topic = ?", 1);
        if (topic == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, topic);
        }
        // Columns are read by index in the SELECT's order: 0 is topic and 1 is title.
        return Rows.observe(this.database, "SentNotification", statement, cursor -> new SentNotification(cursor.getString(0), cursor.getString(1)));
    }

    @Override
    public void insert(final SentNotification notification) {
        this.database.runInTransaction(() -> this.insertAdapter.insert(notification));
    }
}
