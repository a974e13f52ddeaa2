/*
 * Binds a Section to one Trending row through an INSERT OR REPLACE statement, so a conflicting row
 * is replaced. id, dn and fsdbDocumentId are bound directly, with NULL for missing values. The
 * urls collection is turned into a single text value by the converters of the owning
 * TrendingDao_Impl.
 */
package com.valrevio.news.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.Section;

class TrendingInsertAdapter extends EntityInsertionAdapter<Section> {
    final TrendingDao_Impl dao;

    TrendingInsertAdapter(TrendingDao_Impl trendingDao_Impl, RoomDatabase database) {
        super(database);
        this.dao = trendingDao_Impl;
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `Trending` (`id`,`dn`,`fsdbDocumentId`,`urls`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Section section) {
        if (section.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, section.getId());
        }
        if (section.getDn() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, section.getDn());
        }
        if (section.getFsdbDocumentId() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, section.getFsdbDocumentId());
        }
        // The converters are read from the DAO at each bind. Whatever text urlsToString returns is
        // the stored form of urls, and a null return leaves column 4 NULL.
        String urlsToString = this.dao.converters.urlsToString(section.getUrls());
        if (urlsToString == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, urlsToString);
        }
    }
}
