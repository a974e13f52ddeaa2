/*
 * Supplies the list of distinct tab ids behind WebsiteDao_Impl.getAll, which LiveData reruns on
 * every change to Website.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomSQLiteQuery;

import com.valrevio.news.db.Rows;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the single tbId column; the statement is kept for every rerun and released on collection.
 */
class WebsiteTbIdQueryCallable implements Callable<List<String>> {
    final RoomSQLiteQuery statement;
    final WebsiteDao_Impl dao;

    WebsiteTbIdQueryCallable(final WebsiteDao_Impl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    protected void finalize() {
        this.statement.release();
    }

    @Override
    public List<String> call() throws Exception {
        // Column 0 is the only column, tbId. Each run passes the dao's database and the kept query
        // to Rows.read.
        return Rows.read(this.dao.database, this.statement, cursor -> cursor.getString(0));
    }
}
