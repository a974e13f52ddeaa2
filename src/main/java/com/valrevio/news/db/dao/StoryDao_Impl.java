/*
 * Room data access for the StoryData table, mapping rows to RssItem. The single-row reads,
 * getStory and findStory, run their query on the calling thread, map the first row by column name,
 * and always close the cursor and release the pooled query. The list and paging reads bind the
 * category id and hand the query to a LiveData callable or a DataSource factory, which runs it
 * later. Writes follow one order: check for a suspending transaction, begin, run, mark successful,
 * and end in finally. Deletion has two paths: a shared statement keyed by one category, and a
 * statement built per call from a key list.
 */
package com.valrevio.news.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.RssItem;

import java.util.List;

/**
 * DAO for StoryData. Reads copy each column into an RssItem by name, and writes run inside a
 * transaction.
 */
public final class StoryDao_Impl implements StoryDao {
    /**
     * Package-private rather than private, so classes in this package that receive this dao can
     * reach the database.
     */
    final RoomDatabase database;
    /**
     * Created once here and reused by every insert call, whatever the list size.
     */
    private final EntityInsertionAdapter<RssItem> storyInsertAdapter;
    private final SharedSQLiteStatement deleteQuery;

    public StoryDao_Impl(RoomDatabase database) {
        this.database = database;
        this.storyInsertAdapter = new StoryInsertAdapter(this, database);
        // This shared statement is the one deleteByCategory binds and runs.
        this.deleteQuery = new StoryTrimStatement(this, database);
        new StoryDeleteByCategory(this, database);
        new StoryDeleteQuery(this, database);
    }

    @Override
    public RssItem getStory(String str) {
        // Newest story in the category. With a null id the condition "categoryId = NULL" matches
        // no row, so the method returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM StoryData WHERE categoryId = ? ORDER BY pubDateLong DESC LIMIT 1", 1);
        // Null and text go through different bind calls, so every String argument in this class is
        // bound through this same branch.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Throws if called from inside a suspending Room transaction, which this blocking read
        // must not join.
        this.database.assertNotSuspendingTransaction();
        RssItem rssItem = null;
        // Looking columns up by name fails fast if the schema lacks one, before any row is read.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int pubDateLongIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pubDateLong");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int pubDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pubDate");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            // An empty result leaves rssItem null. Only the first row is read.
            if (cursor.moveToFirst()) {
                // Columns are copied one by one through setters, so a column added to StoryData
                // and not set here is simply not carried into the RssItem.
                rssItem = new RssItem();
                rssItem.setTitle(cursor.getString(titleIndex));
                rssItem.setCategoryId(cursor.getString(categoryIdIndex));
                rssItem.setCategoryName(cursor.getString(categoryNameIndex));
                rssItem.setSource(cursor.getString(sourceIndex));
                rssItem.setUrl(cursor.getString(urlIndex));
                // pubDateLong and updateTime may be NULL. The isNull check keeps them null instead
                // of letting getLong turn them into 0.
                rssItem.setPubDateLong(cursor.isNull(pubDateLongIndex) ? null : Long.valueOf(cursor.getLong(pubDateLongIndex)));
                rssItem.setUpdateTime(cursor.isNull(updateTimeIndex) ? null : Long.valueOf(cursor.getLong(updateTimeIndex)));
                rssItem.setDescription(cursor.getString(descriptionIndex));
                rssItem.setPubDate(cursor.getString(pubDateIndex));
                rssItem.setImage(cursor.getString(imageIndex));
            }
            return rssItem;
        } finally {
            // Runs even if mapping throws. After release the query belongs to Room's pool and must
            // not be touched.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(List<RssItem> list) {
        this.database.assertNotSuspendingTransaction();
        // endTransaction commits only if setTransactionSuccessful ran before it. The same begin,
        // mark, end order is used by both delete methods below.
        this.database.beginTransaction();
        try {
            // The whole list goes in one transaction, so either every story is stored or none is.
            this.storyInsertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<RssItem>> observeByCategory(String str) {
        // The newest 100 stories in the category, queried again on any StoryData change.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM StoryData WHERE categoryId = ? ORDER BY pubDateLong DESC LIMIT 100", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // The callable owns the query from here on, so it is not released in this method.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"StoryData"}, false, new StoryListCallable(this, query));
    }

    @Override
    public androidx.paging.DataSource.Factory<Integer, RssItem> pagingByCategory(String str) {
        // At most 10 rows, newest first. The returned factory takes over the query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM StoryData WHERE categoryId = ? ORDER BY pubDateLong DESC LIMIT 10", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return new StoryDataSourceFactoryB(this, query);
    }

    @Override
    public RssItem findStory(String str) {
        // Matches by exact title. With no ORDER BY, when titles repeat, which row comes first is
        // not fixed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM StoryData WHERE title = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        RssItem rssItem = null;
        // Same column mapping as getStory, including keeping NULL dates null rather than 0.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int pubDateLongIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pubDateLong");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int pubDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pubDate");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            if (cursor.moveToFirst()) {
                rssItem = new RssItem();
                rssItem.setTitle(cursor.getString(titleIndex));
                rssItem.setCategoryId(cursor.getString(categoryIdIndex));
                rssItem.setCategoryName(cursor.getString(categoryNameIndex));
                rssItem.setSource(cursor.getString(sourceIndex));
                rssItem.setUrl(cursor.getString(urlIndex));
                rssItem.setPubDateLong(cursor.isNull(pubDateLongIndex) ? null : Long.valueOf(cursor.getLong(pubDateLongIndex)));
                rssItem.setUpdateTime(cursor.isNull(updateTimeIndex) ? null : Long.valueOf(cursor.getLong(updateTimeIndex)));
                rssItem.setDescription(cursor.getString(descriptionIndex));
                rssItem.setPubDate(cursor.getString(pubDateIndex));
                rssItem.setImage(cursor.getString(imageIndex));
            }
            return rssItem;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteByCategory(String str) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteQuery.acquire();
        // The statement takes the category id in two places.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // The same value goes to the second position, so a null id binds NULL in both places.
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        // Both binds are done before the transaction opens.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after the transaction ends, including when the delete throws.
            this.deleteQuery.release(statement);
        }
    }

    @Override
    public androidx.paging.DataSource.Factory<Integer, RssItem> pagingByCategoryAlt(String str) {
        // Same ordering as pagingByCategory, but with no row limit.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM StoryData WHERE categoryId = ? ORDER BY pubDateLong DESC", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return new StoryDataSourceFactoryA(this, query);
    }

    @Override
    public void deleteByKeys(List<String> list) {
        this.database.assertNotSuspendingTransaction();
        // Removes every story whose category is not in the given list.
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM StoryData  WHERE categoryId NOT IN (");
        // One placeholder per key, e.g. three keys give "NOT IN (?,?,?)". SQLite accepts an empty
        // list, so an empty list deletes every story.
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        // Compiled afresh on each call, instead of shared like deleteQuery, because the number of
        // placeholders changes with the list length.
        SupportSQLiteStatement statement = this.database.compileStatement(builder.toString());
        // Bind indexes are 1-based and follow the list order. A null key makes NOT IN give NULL
        // for unmatched rows, so nothing is deleted.
        int index = 1;
        for (String str : list) {
            if (str == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, str);
            }
            index++;
        }
        // The transaction opens only after every key is bound, so nothing has been begun if
        // binding fails.
        this.database.beginTransaction();
        try {
            // For keys [a, b], a row with categoryId c is deleted while rows in a and b stay. A
            // row whose categoryId is NULL stays too, because NULL NOT IN (...) gives NULL.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
