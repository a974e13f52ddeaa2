/*
 * Uses double-checked locking on a volatile field: the first getInstance call builds the database
 * under the lock, and later calls return it without locking.
 */
package com.valrevio.news.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Opens one database of a type per process, on first use. A database keeps its holder in a static
 * field; named Companion, it serves Java callers of X.Companion.getInstance(context). Callers query
 * on the main thread, so the builder allows it; a new schema version recreates the file.
 */
public final class DatabaseHolder<T extends RoomDatabase> {
    private final Class<T> type;
    private final String name;
    /**
     * volatile, so another thread sees the finished instance and never a partly built one.
     */
    private volatile T instance;

    public DatabaseHolder(final Class<T> type, final String name) {
        this.type = type;
        this.name = name;
    }

    public T getInstance(final Context context) {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    // The application context keeps the database from holding on to an activity.
                    // The second null check stops two threads that both saw null from building the
                    // database twice.
                    instance = Room.databaseBuilder(context.getApplicationContext(), type, name)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
