/*
 * Room access for Website rows. Writes check that they are off the main thread and run inside one
 * explicit transaction. Both reads bind their query once and give it to a callable, which LiveData
 * reruns whenever the Website table changes. The callables reach the database through this dao's
 * database field.
 */
package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.Website;

import java.util.List;

public final class WebsiteDao_Impl implements WebsiteDao {
    /**
     * Package-private, so WebsiteQueryCallable and WebsiteTbIdQueryCallable can read it as
     * dao.database.
     */
    final RoomDatabase database;
    private final SharedSQLiteStatement deleteQuery;
    private final EntityInsertionAdapter<Website> insertionAdapter;

    public WebsiteDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new WebsiteInsertionAdapter(this, database);
        this.deleteQuery = new WebsiteDeleteQuery(this, database);
    }

    @Override
    public void deleteAll() {
        // Room throws here when called on the main thread, unless the database was built to allow
        // main-thread queries.
        this.database.assertNotMainThread();
        // The shared delete statement is taken before the try and handed back by release in
        // finally, even when the delete throws.
        final SupportSQLiteStatement statement = this.deleteQuery.acquire();
        this.database.beginTransaction();
        // setTransactionSuccessful() is reached only if executeUpdateDelete returns normally.
        // endTransaction() in finally runs either way.
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteQuery.release(statement);
        }
    }

    @Override
    public LiveData<List<String>> getAll() {
        // Acquired once and reused by every run of the callable that LiveData triggers.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT tbId from Website", 0);
        // DISTINCT returns each tab id once. For example, rows with tbId x, x and y give [x, y].
        // Without ORDER BY, the order of the ids is not fixed.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Website"}, false, new WebsiteTbIdQueryCallable(this, statement));
    }

    @Override
    public LiveData<List<Website>> getWebsitesByCategory(final String tbId) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Website WHERE tbId = ?", 1);
        // A null tbId binds NULL. "tbId = NULL" is never true in SQL, so the list stays empty.
        if (tbId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, tbId);
        }
        // Any write to Website, even one for another tab, reruns this query.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Website"}, false, new WebsiteQueryCallable(this, statement));
    }

    @Override
    public void insertAll(final List<Website> list) {
        // The same main-thread guard as in deleteAll.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The whole list goes through insert() inside one try, so if any row throws,
            // setTransactionSuccessful() is skipped for all of them.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
