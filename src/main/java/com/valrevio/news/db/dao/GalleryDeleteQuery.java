/*
 * Supplies the DELETE FROM Gallery that GalleryDao_Impl.clear acquires and releases; the DAO
 * argument is not stored.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class GalleryDeleteQuery extends SharedSQLiteStatement {
    GalleryDeleteQuery(final GalleryDao_Impl galleryDao_Impl, final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Gallery";
    }
}
