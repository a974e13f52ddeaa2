/*
 * Supplies NotificationDatabase with its concrete schema and DAO: one table keyed by topic and
 * title together, and a DAO built from SentNotificationDao_Impl's constructor.
 */
package com.valrevio.notification.db;

public final class NotificationDatabase_Impl extends NotificationDatabase {
    /**
     * IF NOT EXISTS lets this statement run against an existing file without failing.
     */
    private static final String[] CREATE_STATEMENTS = {
            "CREATE TABLE IF NOT EXISTS `SentNotification` (`topic` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`topic`, `title`))"};

    @Override
    protected String[] createStatements() {
        return CREATE_STATEMENTS;
    }

    @Override
    public SentNotificationDao notificationDao() {
        return dao(SentNotificationDao.class, SentNotificationDao_Impl::new);
    }
}
