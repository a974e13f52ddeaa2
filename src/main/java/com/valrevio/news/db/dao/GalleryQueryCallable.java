package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valrevio.news.model2.Gallery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the gallery query each time LiveData asks for data. call() never passes the statement to
 * release(), so one statement serves every run.
 */
class GalleryQueryCallable implements Callable<List<Gallery>> {
    final RoomSQLiteQuery statement;
    final GalleryDao_Impl dao;

    GalleryQueryCallable(final GalleryDao_Impl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Runs only when the collector reclaims this callable, so release() on the query waits for
     * that, not for any call().
     */
    @Override
    protected void finalize() {
        this.statement.release();
    }

    @Override
    public List<Gallery> call() throws Exception {
        final Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int dnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dn");
            final int documentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fsdbDocumentId");
            final int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int urlsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urls");
            // The row count presizes the list. An empty table gives an empty list, never null.
            final List<Gallery> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new Gallery(cursor.getString(idIndex), cursor.getString(dnIndex), cursor.getString(documentIdIndex), cursor.getString(imageIndex), this.dao.converters.stringToList(cursor.getString(urlsIndex))));
            }
            return list;
        } finally {
            cursor.close();
        }
    }
}
