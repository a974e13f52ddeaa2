/*
 * Writes WhatsappShare objects into the Whatsapp table through Room. The count goes into the first
 * column through nullif, and the share flag is stored as a 1 or 0 integer.
 */
package com.valrevio.news.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.WhatsappShare;

class WhatsappInsertAdapter extends EntityInsertionAdapter<WhatsappShare> {

    /**
     * Unlike the other adapters, this one keeps no DAO reference, because no converter is needed.
     */
    WhatsappInsertAdapter(final WhatsappDaoImpl whatsappDaoImpl, final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // A count of 0 is stored as NULL through nullif; for example, count 0 inserts NULL, while
        // count 3 inserts 3.
        return "INSERT OR REPLACE INTO `Whatsapp` (`count`,`type`,`title`,`details`,`share`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final WhatsappShare whatsappShare) {
        statement.bindLong(1, whatsappShare.getCount());
        if (whatsappShare.getType() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, whatsappShare.getType());
        }
        if (whatsappShare.getTitle() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, whatsappShare.getTitle());
        }
        if (whatsappShare.getDetails() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, whatsappShare.getDetails());
        }
        // The boolean share flag is stored as an integer: true binds 1 and false binds 0.
        statement.bindLong(5, whatsappShare.getShare() ? 1 : 0);
    }
}
