/*
 * Binds an RssItem into an INSERT OR REPLACE on the StoryData table, filling the ten placeholders
 * in column order. Every value is null-checked, so any null field, whether text or number, is
 * stored as SQL NULL.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.RssItem;

class StoryInsertAdapter extends androidx.room.EntityInsertionAdapter<RssItem> {
    /**
     * The DAO argument is not stored; the adapter needs only the database.
     */
    StoryInsertAdapter(StoryDao_Impl dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // No column uses nullif, so every field is written as given. A row that collides on a
        // unique key is replaced.
        return "INSERT OR REPLACE INTO `StoryData` (`title`,`categoryId`,`categoryName`,`source`,`url`,`pubDateLong`,`updateTime`,`description`,`pubDate`,`image`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, RssItem value) {
        // Index 1 is title, the first column in createQuery; indices run from 1 to 10 in the same
        // order as the column list.
        if (value.getTitle() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getTitle());
        }
        if (value.getCategoryId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getCategoryId());
        }
        if (value.getCategoryName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getCategoryName());
        }
        if (value.getSource() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getSource());
        }
        if (value.getUrl() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getUrl());
        }

        // pubDateLong and updateTime are nullable numbers. A null becomes SQL NULL; any other
        // value is bound as a long, so 42 stays 42.
        if (value.getPubDateLong() == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, value.getPubDateLong());
        }
        if (value.getUpdateTime() == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, value.getUpdateTime());
        }
        if (value.getDescription() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getDescription());
        }
        if (value.getPubDate() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.getPubDate());
        }
        if (value.getImage() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value.getImage());
        }
    }
}
