/*
 * Supplies the statement that removes every DomainInfo row; DomainDaoImpl.deleteAll acquires and
 * releases it on each call.
 */
package com.valrevio.news.db.dao;

class DomainDeleteAll extends androidx.room.SharedSQLiteStatement {
    DomainDeleteAll(DomainDaoImpl dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM DomainInfo";
    }
}
