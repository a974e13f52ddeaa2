/*
 * Empty DomainDao; the constructor keeps nothing from the database.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;

public final class DomainDao_Impl implements DomainDao {
    public DomainDao_Impl(final RoomDatabase database) {
    }
}
