/*
 * Loads every HomeHeader row for the LiveData built in HomeHeaderDaoImpl.observeAll. Each call
 * runs the stored query on the DAO's database and resolves the eleven column indices by name. It
 * then maps every row into a HomeHeader, decoding the days and time columns into integer lists
 * with the DAO's converters. The callable and its query live as long as the LiveData that holds
 * them, so call may run again each time the HomeHeader table is invalidated while the LiveData is
 * observed.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import com.valrevio.news.model2.HomeHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The query is kept across calls, and release() is called on it only from finalize. The deprecation
 * suppression covers finalize.
 */
@SuppressWarnings({"unchecked", "deprecation"})
class HomeHeaderCallable implements Callable<List<HomeHeader>> {
    // Supplies the database to query and the converters for the two list columns.
    final HomeHeaderDaoImpl dao;
    // Used by every call. It has no arguments to rebind, so each run executes the same SQL.
    final androidx.room.RoomSQLiteQuery query;
    HomeHeaderCallable(HomeHeaderDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    // Exceptions from the query or from row mapping reach the caller, and the cursor is closed
    // first.
    @Override
    public List<HomeHeader> call() throws Exception {
        // Only the cursor is closed in this method. query.release() is left to finalize, so the
        // same query can run again on the next call.
        Cursor cursor = androidx.room.util.DBUtil.query(dao.database, query, false, null);
        try {
            // Indices are looked up once per call, before the loop, so every row reads columns by
            // position. A renamed or missing column throws here before any row is read.
            final int id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int bgColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bgColor");
            final int bgImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bgImage");
            final int detail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "detail");
            final int type = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int icon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            final int url = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int title = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int trendingURL = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "trendingURL");
            final int days = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "days");
            final int time = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time");
            // Sized to the row count up front. An empty table gives an empty list, not null.
            final List<HomeHeader> result = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so this loop visits each row once.
            while (cursor.moveToNext()) {
                final HomeHeader _item;
                final int _tmpId;
                // id is read as a plain int with no null check; type below is read the same way.
                _tmpId = cursor.getInt(id);
                final String _tmpBgColor;
                // Nullable text columns turn SQL NULL into Java null.
                if (cursor.isNull(bgColor)) {
                    _tmpBgColor = null;
                } else {
                    _tmpBgColor = cursor.getString(bgColor);
                }
                final String _tmpBgImage;
                if (cursor.isNull(bgImage)) {
                    _tmpBgImage = null;
                } else {
                    _tmpBgImage = cursor.getString(bgImage);
                }
                final String _tmpDetail;
                if (cursor.isNull(detail)) {
                    _tmpDetail = null;
                } else {
                    _tmpDetail = cursor.getString(detail);
                }
                final int _tmpType;
                _tmpType = cursor.getInt(type);
                final String _tmpIcon;
                if (cursor.isNull(icon)) {
                    _tmpIcon = null;
                } else {
                    _tmpIcon = cursor.getString(icon);
                }
                final String _tmpUrl;
                if (cursor.isNull(url)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = cursor.getString(url);
                }
                final String _tmpTitle;
                if (cursor.isNull(title)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(title);
                }
                final String _tmpTrendingURL;
                if (cursor.isNull(trendingURL)) {
                    _tmpTrendingURL = null;
                } else {
                    _tmpTrendingURL = cursor.getString(trendingURL);
                }
                final List<Integer> _tmpDays;
                final String _tmp;
                if (cursor.isNull(days)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getString(days);
                }
                // days is stored as one text value and turned back into a list of integers by the
                // converter; time is handled the same way below.
                _tmpDays = dao.converters.toIntList(_tmp);
                final List<Integer> _tmpTime;
                final String _tmp_1;
                if (cursor.isNull(time)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getString(time);
                }
                _tmpTime = dao.converters.toIntList(_tmp_1);
                // Arguments are passed by position and must stay in the order the HomeHeader
                // constructor expects.
                _item = new HomeHeader(_tmpId, _tmpBgColor, _tmpBgImage, _tmpDetail, _tmpType, _tmpIcon, _tmpUrl, _tmpTitle, _tmpTrendingURL, _tmpDays, _tmpTime);
                result.add(_item);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    // This runs only when the callable is garbage-collected, so release() is called at an
    // unpredictable time, possibly never.
    @Override
    protected void finalize() {
        // Returns the query to the shared pool once nothing can run it any more.
        query.release();
    }
}
