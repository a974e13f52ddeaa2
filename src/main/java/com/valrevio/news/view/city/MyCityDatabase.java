/*
 * Gives the city DAO through one database file, my_city.db, which DatabaseHolder opens for this
 * class.
 */
package com.valrevio.news.view.city;

import android.content.Context;

import com.valrevio.news.db.DatabaseHolder;
import com.valrevio.news.db.SchemaDatabase;

/**
 * The user's cities.
 */
public abstract class MyCityDatabase extends SchemaDatabase {
    private static final DatabaseHolder<MyCityDatabase> HOLDER = new DatabaseHolder<>(MyCityDatabase.class, "my_city.db");

    /**
     * Every caller reaches the cities through HOLDER, passing any Context.
     */
    public static MyCityDatabase getInstance(final Context context) { return HOLDER.getInstance(context); }

    public abstract MyCityDao cityDao();
}
