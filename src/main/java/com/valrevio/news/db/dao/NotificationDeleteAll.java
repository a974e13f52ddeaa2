package com.valrevio.news.db.dao;

class NotificationDeleteAll extends androidx.room.j0 {
    NotificationDeleteAll(NotificationDaoImpl dao, androidx.room.w database) {
        super(database);
    }

    @Override
    public String d() {
        // There is no WHERE clause, so every notification row is removed, unlike trim.
        return "DELETE FROM NotificationModel";
    }
}
