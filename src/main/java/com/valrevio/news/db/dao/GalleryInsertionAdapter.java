/*
 * Binds a Gallery to the five placeholders of an INSERT OR REPLACE, position by position, for
 * GalleryDao_Impl's batch insert.
 */
package com.valrevio.news.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.Gallery;

/**
 * Writes Gallery rows; urls goes through the DAO's converters, read back by GalleryQueryCallable.
 */
class GalleryInsertionAdapter extends EntityInsertionAdapter<Gallery> {
    /**
     * Held only to reach the DAO's converters when encoding urls.
     */
    final GalleryDao_Impl dao;

    GalleryInsertionAdapter(final GalleryDao_Impl galleryDao_Impl, final RoomDatabase database) {
        super(database);
        this.dao = galleryDao_Impl;
    }

    @Override
    public String createQuery() {
        // Columns are listed in the same order as bind's indexes 1 to 5. A row with a conflicting
        // key is replaced, not duplicated.
        return "INSERT OR REPLACE INTO `Gallery` (`id`,`dn`,`fsdbDocumentId`,`image`,`urls`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Gallery gallery) {
        statement.bindString(1, gallery.getId());
        // dn and image may be null and then bind NULL. id, fsdbDocumentId and urls have no null
        // branch.
        if (gallery.getDn() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, gallery.getDn());
        }
        statement.bindString(3, gallery.getFsdbDocumentId());
        if (gallery.getImage() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, gallery.getImage());
        }
        statement.bindString(5, this.dao.converters.listToString(gallery.getUrls()));
    }
}
