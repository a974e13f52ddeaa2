/*
 * Binds a NewsItem into an INSERT OR REPLACE on the NotificationModel table. title, url, time and
 * imageUrl are written as SQL NULL when they are null.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.NewsItem;

class NotificationInsertAdapter extends androidx.room.EntityInsertionAdapter<NewsItem> {
    /**
     * The DAO argument is not stored; only the database is passed to the superclass.
     */
    NotificationInsertAdapter(NotificationDaoImpl dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, and any other id, such as 42, unchanged.
        return "INSERT OR REPLACE INTO `NotificationModel` (`id`,`title`,`url`,`time`,`imageUrl`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, NewsItem value) {
        // The id is always bound as a number; the SQL, not this method, turns 0 into NULL.
        statement.bindLong(1, value.getId());
        if (value.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getUrl());
        }
        if (value.getTime() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getTime());
        }
        if (value.getImageUrl() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getImageUrl());
        }
    }
}
