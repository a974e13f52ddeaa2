/*
 * Each create call returns a new WhatsappDataSource. All of them share the one bound query and
 * watch the Whatsapp table for changes.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.WhatsappShare;

class WhatsappDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, WhatsappShare> {
    final WhatsappDaoImpl dao;
    final androidx.room.RoomSQLiteQuery query;

    WhatsappDataSourceFactory(WhatsappDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public androidx.room.paging.LimitOffsetDataSource<WhatsappShare> create() {
        // false means page loads are not wrapped in a transaction, and "Whatsapp" is the table
        // whose changes invalidate the source.
        return new WhatsappDataSource(
                this, dao.database, query, false, "Whatsapp");
    }
}
