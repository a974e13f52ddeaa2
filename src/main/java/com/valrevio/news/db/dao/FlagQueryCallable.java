/*
 * Runs the one-row Flag query each time the LiveData from FlagDao.getFlag needs a value, and
 * builds a Flag from the result. It looks up every column index by name first, so a missing column
 * throws before any row is read. Only then does it read the first row, if there is one. Integers
 * that FlagInsertAdapter wrote as 1 or 0 come back as booleans through a nonzero test. The cursor
 * is closed on every path, while the query object is held for as long as this callable lives.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valrevio.news.model2.Flag;

import java.util.concurrent.Callable;

/**
 * Maps the first Flag row to a Flag, or returns null when the table is empty. FlagDao.getFlag runs
 * it for its LiveData.
 */
class FlagQueryCallable implements Callable<Flag> {
    final RoomSQLiteQuery statement;
    final FlagDao dao;

    FlagQueryCallable(FlagDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.statement = query;
    }

    @Override
    public Flag call() throws Exception {
        Flag flag;
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // getColumnIndexOrThrow throws when a name is absent, so a table lacking any of these
            // columns fails here and is never read as a wrong value.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int refreshBannerAdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "REFRESH_BANNER_AD");
            int webviewModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "WEBVIEW_MODE");
            int showLiteVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SHOW_LITE_VERSION");
            int liteUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LITE_URL");
            int refreshBannerTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "REFRESH_BANNER_TIME");
            int nativeMaxAdRequestCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "FB_Native_Max_Ad_Request_Count");
            int interstitialServerCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "INTERSTITIAL_SERVER_COUNT");
            int interstitialViewCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "INTERSTITIAL_VIEW_COUNT");
            int sendAdAnalyticIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Send_AD_Analytic");
            int singlePlacementHomeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Single_Placement_Mode_Home");
            int singlePlacementTrendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Single_Placement_Mode_Trending");
            int disableAutoRefreshIndex = CursorUtil.getColumnIndexOrThrow(cursor, "FB_Disable_Auto_Refresh");
            int searchUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SEARCH_URL");
            int liveTvIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LIVE_TV_ICON_URL");
            int radioIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "RADIO_ICON_URL");
            int partnerCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PARTNER_COUNT");
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "v");
            // Only the first row is read. The LIMIT 1 in FlagDao.getFlag already caps the result
            // at one row.
            if (cursor.moveToFirst()) {
                // Arguments follow the constructor's parameter order, from id first to v last. A
                // nonzero test decides each boolean, so a stored 2 would also read as true.
                // REFRESH_BANNER_TIME is read as a long and the other numbers as ints.
                flag = new Flag(cursor.getInt(idIndex), cursor.getInt(refreshBannerAdIndex) != 0, cursor.getInt(webviewModeIndex) != 0, cursor.getInt(showLiteVersionIndex) != 0, cursor.getString(liteUrlIndex), cursor.getLong(refreshBannerTimeIndex), cursor.getInt(nativeMaxAdRequestCountIndex), cursor.getInt(interstitialServerCountIndex), cursor.getInt(interstitialViewCountIndex), cursor.getInt(sendAdAnalyticIndex) != 0, cursor.getInt(singlePlacementHomeIndex) != 0, cursor.getInt(singlePlacementTrendingIndex) != 0, cursor.getInt(disableAutoRefreshIndex) != 0, cursor.getString(searchUrlIndex), cursor.getString(liveTvIconUrlIndex), cursor.getString(radioIconUrlIndex), cursor.getInt(partnerCountIndex), cursor.getInt(versionIndex));
            } else {
                // An empty table, for example right after clear, yields null, and null then
                // becomes the LiveData's value.
                flag = null;
            }
            return flag;
        } finally {
            // Closing in finally also runs when a column lookup throws, so no cursor is left open.
            cursor.close();
        }
    }

    // The query is released only once the callable itself is collected.
    @Override
    protected void finalize() {
        this.statement.release();
    }
}
