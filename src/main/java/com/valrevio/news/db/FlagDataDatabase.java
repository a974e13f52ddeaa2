/*
 * Opens flag_data.db once per process through its private holder; getDatabase is the only way in,
 * and flagDao gives the DAO for the Flag table.
 */
package com.valrevio.news.db;

import android.content.Context;

import com.valrevio.news.db.dao.ConfigDao;

/**
 * The remote feature flags, one Flag row.
 */
public abstract class FlagDataDatabase extends SchemaDatabase {
    private static final DatabaseHolder<FlagDataDatabase> HOLDER = new DatabaseHolder<>(FlagDataDatabase.class, "flag_data.db");

    public static FlagDataDatabase getDatabase(final Context context) { return HOLDER.getInstance(context); }

    public abstract ConfigDao flagDao();
}
