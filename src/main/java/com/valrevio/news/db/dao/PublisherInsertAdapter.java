/*
 * Writes a Publisher as one row of the Publisher table through an INSERT OR REPLACE statement with
 * five placeholders, so a conflicting row is replaced. The url, dn and image fields are bound as
 * NULL when absent, and pcid is bound as a long. tbs goes through the converters of the owning
 * PublisherDao_Impl, which is why the adapter keeps a reference to that DAO.
 */
package com.valrevio.news.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.Publisher;

class PublisherInsertAdapter extends EntityInsertionAdapter<Publisher> {
    final PublisherDao_Impl dao;

    PublisherInsertAdapter(PublisherDao_Impl publisherDao_Impl, RoomDatabase database) {
        super(database);
        // converters is read through this reference at each bind rather than captured here, so it
        // must be in place on the DAO before the first insert.
        this.dao = publisherDao_Impl;
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `Publisher` (`url`,`pcid`,`dn`,`image`,`tbs`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Publisher publisher) {
        // Text columns are bound with bindNull when the value is missing, so absent fields end up
        // as NULL.
        if (publisher.getUrl() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, publisher.getUrl());
        }
        supportSQLiteStatement.bindLong(2, publisher.getPcid());
        if (publisher.getDn() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, publisher.getDn());
        }
        if (publisher.getImage() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, publisher.getImage());
        }
        // tbs is stored as text by the DAO's converters, and PublisherDao_Impl.getPage decodes it with
        // stringToTabs. Both methods must keep the same format. A null result is stored as NULL.
        String tabsToString = this.dao.converters.tabsToString(publisher.getTbs());
        if (tabsToString == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, tabsToString);
        }
    }
}
