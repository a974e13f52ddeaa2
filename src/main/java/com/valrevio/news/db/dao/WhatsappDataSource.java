/*
 * Turns pages of Whatsapp rows into WhatsappShare objects for a paged list. The
 * LimitOffsetDataSource superclass runs the query with a limit and an offset and hands each page's
 * cursor to convertRows. convertRows reads the columns by name and builds one WhatsappShare per
 * row. The table names given to the constructor tell the superclass which table changes invalidate
 * the source.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import com.valrevio.news.model2.WhatsappShare;

import java.util.ArrayList;
import java.util.List;

class WhatsappDataSource extends androidx.room.paging.LimitOffsetDataSource<WhatsappShare> {
    /**
     * providerFactory is not stored; only the database, the query, the transaction flag and the
     * watched table names reach the superclass.
     */
    WhatsappDataSource(WhatsappDataSourceFactory providerFactory, androidx.room.RoomDatabase db, androidx.room.RoomSQLiteQuery statement, boolean inTransaction, String... tableNames) {
        super(db, statement, inTransaction, tableNames);
    }

    @Override
    protected List<WhatsappShare> convertRows(Cursor cursor) {
        // Indices are resolved by name for each page; a missing column throws before any row is
        // converted.
        final int _cursorIndexOfCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "count");
        final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "details");
        final int _cursorIndexOfShare = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "share");
        // Sized to this page's row count; an empty page gives an empty list.
        final List<WhatsappShare> _result = new ArrayList<WhatsappShare>(cursor.getCount());
        while (cursor.moveToNext()) {
            final WhatsappShare _item;
            final int _tmpCount;
            // count is read as an int with no null check.
            _tmpCount = cursor.getInt(_cursorIndexOfCount);
            final String _tmpType;
            if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
            } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTitle;
            if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
            } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDetails;
            if (cursor.isNull(_cursorIndexOfDetails)) {
                _tmpDetails = null;
            } else {
                _tmpDetails = cursor.getString(_cursorIndexOfDetails);
            }
            final boolean _tmpShare;
            final int _tmp;
            _tmp = cursor.getInt(_cursorIndexOfShare);
            // share is stored as an integer: 0 reads as false and any other value, such as 1, as
            // true.
            _tmpShare = _tmp != 0;
            _item = new WhatsappShare(_tmpCount, _tmpType, _tmpTitle, _tmpDetails, _tmpShare);
            _result.add(_item);
        }
        return _result;
    }
}
