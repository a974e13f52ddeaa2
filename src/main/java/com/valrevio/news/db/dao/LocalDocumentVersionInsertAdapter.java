/*
 * Binds a LocalDocumentVersion's id and v to a two-placeholder INSERT OR REPLACE statement.
 * Writing a record whose key conflicts with an existing row replaces that row.
 */
package com.valrevio.news.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.LocalDocumentVersion;

class LocalDocumentVersionInsertAdapter extends EntityInsertionAdapter<LocalDocumentVersion> {
    LocalDocumentVersionInsertAdapter(LocalDocumentVersionDao_Impl localDocumentVersionDao_Impl, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalDocumentVersion` (`id`,`v`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, LocalDocumentVersion localDocumentVersion) {
        // A null id is bound as NULL and not rejected here. v is always bound as a long.
        if (localDocumentVersion.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, localDocumentVersion.getId());
        }
        supportSQLiteStatement.bindLong(2, localDocumentVersion.getV());
    }
}
