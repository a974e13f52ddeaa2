/*
 * Shared Room statement that deletes every row in the Whatsapp table. The DAO argument is accepted
 * but not stored.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class WhatsappDeleteAll extends SharedSQLiteStatement {

    WhatsappDeleteAll(final WhatsappDaoImpl whatsappDaoImpl, final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Whatsapp";
    }
}
