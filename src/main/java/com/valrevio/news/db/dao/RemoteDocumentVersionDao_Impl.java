/*
 * Reads and writes the RemoteDocumentVersion table through Room. One insertion adapter, built in
 * the constructor, writes lists of (id, v) pairs, and a one-parameter select rebuilds a single
 * entry from its two columns. Writes go through runInTransaction. The read hands its bound query
 * to Rows.first, which maps the row.
 */
package com.valrevio.news.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.db.Rows;
import com.valrevio.news.model2.RemoteDocumentVersion;

import java.util.List;

/**
 * RemoteDocumentVersion table access: the version of each document the server last announced.
 */
public final class RemoteDocumentVersionDao_Impl implements RemoteDocumentVersionDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<RemoteDocumentVersion> insertionAdapter;

    public RemoteDocumentVersionDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RemoteDocumentVersion>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means that if the list holds an id already stored, or the same id
                // twice, the table keeps the last v written for that id.
                return "INSERT OR REPLACE INTO `RemoteDocumentVersion` (`id`,`v`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final RemoteDocumentVersion value) {
                statement.bindString(1, value.getId());
                statement.bindLong(2, value.getV());
            }
        };
    }

    @Override
    public RemoteDocumentVersion getVersion(final String id) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, v FROM RemoteDocumentVersion WHERE id = ?", 1);
        statement.bindString(1, id);
        // Column 0 is id and column 1 is v, following the order written in the SELECT, and the
        // lambda reads them by position.
        return Rows.first(this.database, statement, cursor -> new RemoteDocumentVersion(cursor.getString(0), cursor.getInt(1)));
    }

    @Override
    public void insertAll(final List<RemoteDocumentVersion> list) {
        this.database.runInTransaction(() -> this.insertionAdapter.insert(list));
    }
}
