/*
 * Supplies the concrete user-data schema and DAOs. Its fixed CREATE statements drive table
 * creation, table names and the identity hash in SchemaDatabase. Each DAO accessor goes through
 * the cached dao(), so repeated calls share one instance.
 */
package com.valrevio.news.db;

import com.valrevio.news.db.dao.CategoryDao;
import com.valrevio.news.db.dao.FavoriteDaoImpl;
import com.valrevio.news.db.dao.LocalDocumentVersionDao;
import com.valrevio.news.db.dao.LocalDocumentVersionDao_Impl;
import com.valrevio.news.db.dao.NotificationDao;
import com.valrevio.news.db.dao.NotificationDaoImpl;

/**
 * Columns as the DAOs' insert adapters bind them. Favorite is keyed by title, which its lookups and
 * deletes use; NotificationModel's id is assigned by SQLite when bound as 0.
 */
public final class UserDataDatabase_Impl extends UserDataDatabase {
    /**
     * Static, so it is set before RoomDatabase's constructor asks for the statements. Order
     * matters: it is the creation order and it feeds Arrays.hashCode, so swapping two entries
     * changes the identity hash. tables() yields Favorite, NotificationModel,
     * LocalDocumentVersion.
     */
    private static final String[] CREATE_STATEMENTS = {
            "CREATE TABLE IF NOT EXISTS `Favorite` (`title` TEXT NOT NULL, `link` TEXT, `image` TEXT, `description` TEXT, PRIMARY KEY(`title`))",
            "CREATE TABLE IF NOT EXISTS `NotificationModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT, `time` TEXT, `imageUrl` TEXT)",
            "CREATE TABLE IF NOT EXISTS `LocalDocumentVersion` (`id` TEXT NOT NULL, `v` INTEGER NOT NULL, PRIMARY KEY(`id`))"};

    @Override
    protected String[] createStatements() {
        return CREATE_STATEMENTS;
    }

    @Override
    public CategoryDao categoryDao() {
        // CategoryDao is answered by FavoriteDaoImpl, built on this database at the first call.
        return dao(CategoryDao.class, FavoriteDaoImpl::new);
    }

    @Override
    public NotificationDao notificationDao() {
        return dao(NotificationDao.class, NotificationDaoImpl::new);
    }

    @Override
    public LocalDocumentVersionDao localDocumentVersionDao() {
        return dao(LocalDocumentVersionDao.class, LocalDocumentVersionDao_Impl::new);
    }
}
