/*
 * Supplies the statement that empties the NotificationModel table; NotificationDaoImpl.deleteAll
 * acquires and releases it.
 */
package com.valrevio.news.db.dao;

class NotificationDeleteAll extends androidx.room.SharedSQLiteStatement {
    NotificationDeleteAll(NotificationDaoImpl dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM NotificationModel";
    }
}
