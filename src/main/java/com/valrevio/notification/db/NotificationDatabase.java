/*
 * Defines the notification.db database, whose instance getDatabase takes from a static holder, and
 * whose only DAO is the sent-notification DAO.
 */
package com.valrevio.notification.db;

import android.content.Context;

import com.valrevio.news.db.DatabaseHolder;
import com.valrevio.news.db.SchemaDatabase;

/**
 * The log of notifications sent per topic.
 */
public abstract class NotificationDatabase extends SchemaDatabase {
    private static final DatabaseHolder<NotificationDatabase> HOLDER = new DatabaseHolder<>(NotificationDatabase.class, "notification.db");

    public static NotificationDatabase getDatabase(final Context context) { return HOLDER.getInstance(context); }

    public abstract SentNotificationDao notificationDao();
}
