/*
 * Turns a DomainInfo into the parameters of an INSERT OR REPLACE on the DomainInfo table, so a row
 * that collides on a unique key replaces the old one. bind fills the seven placeholders in column
 * order and writes SQL NULL for each null string. The blacklist list is stored as a single text
 * value using the owning DAO's converters.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.DomainInfo;

class DomainInsertAdapter extends androidx.room.EntityInsertionAdapter<DomainInfo> {
    /**
     * Kept only so bind can reach dao.converters.
     */
    final DomainDaoImpl dao;

    DomainInsertAdapter(DomainDaoImpl dao, androidx.room.RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `DomainInfo` (`url`,`dn`,`df`,`image`,`hasBD`,`showAds`,`blacklist`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, DomainInfo value) {
        // Placeholder indices must follow the column order in createQuery: url is 1 and blacklist
        // is 7.
        if (value.getUrl() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getUrl());
        }
        if (value.getDn() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getDn());
        }
        if (value.getDf() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getDf());
        }
        if (value.getImage() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getImage());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0, and getByHost reads any nonzero value back as true.
        _tmp = value.getHasBD() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShowAds() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final String _tmp_2;
        // The blacklist list is turned into text by the converter; a null result is stored as SQL
        // NULL.
        _tmp_2 = dao.converters.fromStringList(value.getBlacklist());
        if (_tmp_2 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, _tmp_2);
        }
    }
}
