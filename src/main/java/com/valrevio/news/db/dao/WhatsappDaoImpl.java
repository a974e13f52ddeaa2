/*
 * Stores WhatsappShare rows in the Whatsapp table and pages through them by type. clear and
 * insertAll each run in their own transaction, through helpers built in the constructor.
 * pagingByType binds the type into a query once and hands it to a WhatsappDataSourceFactory, which
 * builds the data sources that page through that query.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.WhatsappShare;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WhatsappDaoImpl implements WhatsappDao {
    // Package-visible so WhatsappDataSourceFactory can pass it to each data source it creates.
    final androidx.room.RoomDatabase database;
    private final androidx.room.EntityInsertionAdapter<WhatsappShare> insertAdapter;
    private final androidx.room.SharedSQLiteStatement deleteAllStatement;

    public WhatsappDaoImpl(final androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new WhatsappInsertAdapter(this, database);
        this.deleteAllStatement = new WhatsappDeleteAll(this, database);
    }

    // If executeUpdateDelete throws, setTransactionSuccessful() is skipped, but endTransaction()
    // and release(stmt) still run.
    @Override
    public void clear() {
        database.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    // The whole list goes through one insert() call. setTransactionSuccessful() is reached only
    // when it returns normally.
    @Override
    public void insertAll(final List<WhatsappShare> stories) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertAdapter.insert(stories);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public androidx.paging.DataSource.Factory<Integer, WhatsappShare> pagingByType(String type) {
        // A null type binds SQL NULL, and "type = NULL" matches no row, so paging by null gives no
        // rows.
        final String _sql = "SELECT * FROM Whatsapp WHERE type = ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        // The factory keeps this bound query and reuses it for every data source it creates.
        return new WhatsappDataSourceFactory(this, _statement);
    }
}
