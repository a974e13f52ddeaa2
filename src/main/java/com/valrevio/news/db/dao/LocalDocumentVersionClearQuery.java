/*
 * Supplies a shared Room statement that deletes every row of LocalDocumentVersion. It is built
 * once and reused through acquire and release.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class LocalDocumentVersionClearQuery extends SharedSQLiteStatement {
    LocalDocumentVersionClearQuery(LocalDocumentVersionDao_Impl localDocumentVersionDao_Impl, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM LocalDocumentVersion";
    }
}
