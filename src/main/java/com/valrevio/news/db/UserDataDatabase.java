/*
 * Declares the database for the user's own rows on top of SchemaDatabase, with one shared holder
 * built for the file user_data.db.
 */
package com.valrevio.news.db;

import android.content.Context;

import com.valrevio.news.db.dao.CategoryDao;
import com.valrevio.news.db.dao.LocalDocumentVersionDao;
import com.valrevio.news.db.dao.NotificationDao;

/**
 * The user's own rows: favorites, received notifications, and the local version of the
 * documents stored here.
 */
public abstract class UserDataDatabase extends SchemaDatabase {
    public static final DatabaseHolder<UserDataDatabase> Companion = new DatabaseHolder<>(UserDataDatabase.class, "user_data.db");

    public static UserDataDatabase getDatabase(final Context context) { return Companion.getInstance(context); }

    /**
     * Same call as getDatabase, so either name returns what Companion.getInstance gives for the
     * context.
     */
    public static UserDataDatabase getInstance(final Context context) { return Companion.getInstance(context); }

    /** Favorite. */
    public abstract CategoryDao categoryDao();

    /** NotificationModel. */
    public abstract NotificationDao notificationDao();

    /** LocalDocumentVersion. */
    public abstract LocalDocumentVersionDao localDocumentVersionDao();
}
