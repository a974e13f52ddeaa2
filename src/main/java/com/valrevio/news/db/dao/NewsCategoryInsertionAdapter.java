/*
 * Writes NewsCategory objects into the NewsCategory table through Room. The id, dn and
 * fsdbDocumentId strings are bound as they are. The urls list is turned into a single string by
 * the owning NewsCategoryDao_Impl's converters. Rows with a clashing key replace the existing row
 * because the insert uses OR REPLACE.
 */
package com.valrevio.news.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.NewsCategory;

class NewsCategoryInsertionAdapter extends EntityInsertionAdapter<NewsCategory> {
    /**
     * Held so that bind() can reach the list-to-string converter.
     */
    final NewsCategoryDao_Impl dao;

    NewsCategoryInsertionAdapter(final NewsCategoryDao_Impl newsCategoryDao_Impl, final RoomDatabase database) {
        super(database);
        this.dao = newsCategoryDao_Impl;
    }

    @Override
    public String createQuery() {
        // No nullif here, so a null id binds as SQL NULL rather than being derived from a number.
        return "INSERT OR REPLACE INTO `NewsCategory` (`id`,`dn`,`fsdbDocumentId`,`urls`) VALUES (?,?,?,?)";
    }

    /**
     * Placeholders 1 to 4 follow the column order in createQuery(). A null field binds SQL NULL.
     */
    @Override
    public void bind(final SupportSQLiteStatement statement, final NewsCategory newsCategory) {
        if (newsCategory.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, newsCategory.getId());
        }
        if (newsCategory.getDn() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, newsCategory.getDn());
        }
        if (newsCategory.getFsdbDocumentId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, newsCategory.getFsdbDocumentId());
        }
        // If the converter returns null, column 4 is bound to SQL NULL.
        final String urls = this.dao.converters.listToString(newsCategory.getUrls());
        if (urls == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, urls);
        }
    }
}
