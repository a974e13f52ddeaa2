/*
 * Writes HomeHeader objects into the HomeHeader table through Room. Ten of the eleven columns come
 * straight from the object's getters. The days and time schedules are first converted to strings
 * by the owning HomeHeaderDaoImpl's converters. Any null string or converter result becomes SQL
 * NULL.
 */
package com.valrevio.news.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.HomeHeader;

class HomeHeaderInsertAdapter extends EntityInsertionAdapter<HomeHeader> {
    /**
     * Held only so that bind() can reach the schedule converters.
     */
    final HomeHeaderDaoImpl dao;

    HomeHeaderInsertAdapter(final HomeHeaderDaoImpl homeHeaderDaoImpl, final RoomDatabase database) {
        super(database);
        this.dao = homeHeaderDaoImpl;
    }

    @Override
    public String createQuery() {
        // The nullif wrapper stores NULL instead of 0 in id. For example, a header built with id 0
        // binds 0 and the row is written with a NULL id, while id 7 is written as 7. OR REPLACE
        // makes a clashing key overwrite the existing row.
        return "INSERT OR REPLACE INTO `HomeHeader` (`id`,`bgColor`,`bgImage`,`detail`,`type`,`icon`,`url`,`title`,`trendingURL`,`days`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholders 1 to 11 follow the column list in createQuery(). Reordering one side means
     * reordering the other.
     */
    @Override
    public void bind(final SupportSQLiteStatement statement, final HomeHeader homeHeader) {
        // The id is bound as a plain long, without a null check; the nullif in the SQL is what
        // turns 0 into NULL.
        statement.bindLong(1, homeHeader.getId());
        if (homeHeader.getBgColor() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, homeHeader.getBgColor());
        }
        if (homeHeader.getBgImage() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, homeHeader.getBgImage());
        }
        if (homeHeader.getDetail() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, homeHeader.getDetail());
        }
        // type is bound as a number and never null, unlike the string columns around it.
        statement.bindLong(5, homeHeader.getType());
        if (homeHeader.getIcon() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, homeHeader.getIcon());
        }
        if (homeHeader.getUrl() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, homeHeader.getUrl());
        }
        if (homeHeader.getTitle() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, homeHeader.getTitle());
        }
        if (homeHeader.getTrendingURL() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, homeHeader.getTrendingURL());
        }
        // The days schedule becomes one string column via scheduleToString.
        final String days = this.dao.converters.scheduleToString(homeHeader.getDays());
        if (days == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, days);
        }
        // The same converter serialises time, so days and time share one text format.
        final String time = this.dao.converters.scheduleToString(homeHeader.getTime());
        if (time == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, time);
        }
    }
}
