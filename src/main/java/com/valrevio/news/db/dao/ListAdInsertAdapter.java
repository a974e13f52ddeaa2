/*
 * Binds a ListAdData into an INSERT OR REPLACE on the ListAdData table. active is stored as 1 or
 * 0, and positions is stored as converted text.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.ListAdData;

class ListAdInsertAdapter extends androidx.room.EntityInsertionAdapter<ListAdData> {
    final ListAdDaoImpl dao;
    ListAdInsertAdapter(ListAdDaoImpl dao, androidx.room.RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, while any other id, such as 5, is written as is.
        return "INSERT OR REPLACE INTO `ListAdData` (`id`,`active`,`positions`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ListAdData store) {
        statement.bindLong(1, store.getId());

        final int _tmp;
        _tmp = store.getActive() ? 1 : 0;
        statement.bindLong(2, _tmp);

        final String _tmp_1;
        // Uses the DAO's converter field; a null result is stored as SQL NULL.
        _tmp_1 = dao.converter.fromIntList(store.getPositions());
        if (_tmp_1 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, _tmp_1);
        }
    }
}
