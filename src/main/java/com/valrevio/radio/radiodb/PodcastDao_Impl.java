/*
 * Runs the Podcast table's SQL against the RoomDatabase it is given. The shared Rows helpers turn
 * cursors into values, and each write runs in its own transaction.
 */
package com.valrevio.radio.radiodb;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.media.model.Podcast;

import com.valrevio.news.db.Rows;

import java.util.List;

public final class PodcastDao_Impl implements PodcastDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Podcast> insertAdapter;

    public PodcastDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Podcast>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a podcast whose id is already stored overwrites that row
                // instead of aborting the batch.
                return "INSERT OR REPLACE INTO `Podcast` (`id`,`audiourl`,`image`,`language`,`newscategory`,`pubdatetime`,`regionname`,`servertime`,`title`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Podcast value) {
                // The array order must match the column list of the INSERT above, since element i
                // binds placeholder i + 1. Null fields are bound as SQL NULL.
                final String[] columns = {value.getId(), value.getAudiourl(), value.getImage(), value.getLanguage(), value.getNewscategory(), value.getPubdatetime(), value.getRegionname(), value.getServertime(), value.getTitle()};
                for (int i = 0; i < columns.length; i++) {
                    RadioStationDao_Impl.bindNullable(statement, i + 1, columns[i]);
                }
            }
        };
    }

    @Override
    public LiveData<List<String>> getTitles() {
        // DISTINCT yields each category once, e.g. rows in A, A, B give [A, B]. Rows with a null
        // category add a single null entry.
        return Rows.observe(this.database, "Podcast", RoomSQLiteQuery.acquire("SELECT DISTINCT newscategory FROM Podcast", 0), cursor -> cursor.getString(0));
    }

    @Override
    public int getCount() {
        return Rows.first(this.database, RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Podcast", 0), cursor -> cursor.getInt(0));
    }

    @Override
    public List<Podcast> getByPlaylist(final String newscategory) {
        // The selected columns are in the order of the Podcast constructor arguments below, cursor
        // indexes 0 to 8.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, audiourl, image, language, newscategory, pubdatetime, regionname, servertime, title FROM Podcast WHERE newscategory = ?", 1);
        // SQL equality never matches NULL, so podcasts whose newscategory is null are returned by
        // no call.
        statement.bindString(1, newscategory);
        return Rows.query(this.database, statement, cursor -> new Podcast(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8)));
    }

    @Override
    public void insertAll(final List<Podcast> podcasts) {
        this.database.runInTransaction(() -> this.insertAdapter.insert(podcasts));
    }

    @Override
    public void deleteAll() {
        // Removes every row in a single statement through the writable database, inside a
        // transaction.
        this.database.runInTransaction(() -> this.database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM Podcast"));
    }
}
