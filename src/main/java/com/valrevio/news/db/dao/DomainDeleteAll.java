package com.valrevio.news.db.dao;

class DomainDeleteAll extends androidx.room.j0 {
    DomainDeleteAll(DomainDaoImpl dao, androidx.room.w database) {
        super(database);
    }

    @Override
    public String d() {
        // There is no WHERE clause, so every DomainInfo row is removed.
        return "DELETE FROM DomainInfo";
    }
}
