/*
 * Supplies the DELETE that keeps only the 200 highest-id NotificationModel rows. With 201 rows,
 * the one with the lowest id is removed.
 */
package com.valrevio.news.db.dao;

class NotificationTrimStatement extends androidx.room.SharedSQLiteStatement {
    NotificationTrimStatement(NotificationDaoImpl dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM NotificationModel " +
                " WHERE id NOT IN (SELECT id FROM NotificationModel ORDER BY id DESC LIMIT 200)";
    }
}
