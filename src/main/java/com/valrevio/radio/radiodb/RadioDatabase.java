/*
 * Opens radio.db through a DatabaseHolder and hands out the two DAOs. getDatabase and getInstance
 * make the same call, and the three station DAO accessors return the same getRadioStationDao
 * result, so callers may use any of these names.
 */
package com.valrevio.radio.radiodb;

import android.content.Context;

import com.valrevio.news.db.DatabaseHolder;
import com.valrevio.news.db.SchemaDatabase;

/**
 * The radio catalogue (RadioCategory rows, each holding its stations) and the podcasts.
 */
public abstract class RadioDatabase extends SchemaDatabase {
    public static final DatabaseHolder<RadioDatabase> Companion = new DatabaseHolder<>(RadioDatabase.class, "radio.db");

    public static RadioDatabase getDatabase(final Context context) { return Companion.getInstance(context); }

    public static RadioDatabase getInstance(final Context context) { return Companion.getInstance(context); }

    /** RadioCategory. */
    public abstract RadioStationDao getRadioStationDao();

    /** Podcast. */
    public abstract PodcastDao podcastDao();

    public RadioStationDao radioStationDao() { return getRadioStationDao(); }

    public RadioStationDao radioDao() { return getRadioStationDao(); }
}
