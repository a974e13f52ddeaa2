/*
 * Runs the Website select for one tab and maps each row to a Website object, rerun by LiveData.
 * WebsiteDao_Impl.getWebsitesByCategory builds it with a query whose tbId is already bound.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomSQLiteQuery;

import com.valrevio.news.db.Rows;
import com.valrevio.news.model2.Website;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps Website rows; the statement is kept for every rerun and released on collection.
 */
class WebsiteQueryCallable implements Callable<List<Website>> {
    final RoomSQLiteQuery statement;
    final WebsiteDao_Impl dao;

    WebsiteQueryCallable(final WebsiteDao_Impl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    protected void finalize() {
        // Once released, the pooled query may go to other callers, so it must not be released
        // while call can still run. Tying the release to collection keeps it in place until then.
        this.statement.release();
    }

    @Override
    public List<Website> call() throws Exception {
        // SELECT * gives the columns in the table's order: id, tbId, dn, image, url.
        return Rows.read(this.dao.database, this.statement, cursor -> new Website(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
    }
}
