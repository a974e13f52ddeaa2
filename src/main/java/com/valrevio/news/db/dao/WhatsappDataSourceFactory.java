package com.valrevio.news.db.dao;

import com.valrevio.news.model2.WhatsappShare;

class WhatsappDataSourceFactory extends d.s.k_2<Integer, WhatsappShare> {
    final WhatsappDaoImpl dao;
    final androidx.room.c0 query;

    WhatsappDataSourceFactory(WhatsappDaoImpl dao, androidx.room.c0 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public androidx.room.n0.b<WhatsappShare> a() {
        return new WhatsappDataSource(
                this, dao.database, query, false, "Whatsapp");
    }
}
