/*
 * Callable behind LiveData for NewsCategory rows. Each call runs the stored query on the DAO's
 * database, maps every cursor row to a NewsCategory, and closes the cursor. The urls column is
 * turned back into a list by the DAO's converters, the reverse of the insert adapter.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valrevio.news.model2.NewsCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NewsCategoryQueryCallable implements Callable<List<NewsCategory>> {
    /**
     * One query object is shared by every call; it is released only in finalize().
     */
    final RoomSQLiteQuery statement;
    final NewsCategoryDao_Impl dao;

    NewsCategoryQueryCallable(final NewsCategoryDao_Impl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Only the collector triggers this, so release() on the query waits until the callable is
     * unreachable.
     */
    @Override
    protected void finalize() {
        this.statement.release();
    }

    @Override
    public List<NewsCategory> call() throws Exception {
        // The false argument asks DBUtil not to copy the cursor, and no cancellation signal is
        // passed.
        final Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Each column index is looked up by name on every call. A missing column throws
            // instead of reading the wrong field.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int dnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dn");
            final int documentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fsdbDocumentId");
            final int urlsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urls");
            // The list is presized to the row count, so it does not grow while rows are added; an
            // empty result returns an empty list, not null.
            final List<NewsCategory> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column order in the constructor call must match NewsCategory's constructor: id,
                // dn, fsdbDocumentId, then the urls list.
                list.add(new NewsCategory(cursor.getString(idIndex), cursor.getString(dnIndex), cursor.getString(documentIdIndex), this.dao.converters.stringToList(cursor.getString(urlsIndex))));
            }
            return list;
        } finally {
            // The cursor is closed even when a column lookup or conversion throws.
            cursor.close();
        }
    }
}
