/*
 * Supplies a DELETE that keeps only the 100 StoryData rows with the highest pubDateLong in one
 * category. Both placeholders take the category: one for the delete and one for the subquery.
 */
package com.valrevio.news.db.dao;

class StoryTrimStatement extends androidx.room.SharedSQLiteStatement {
    StoryTrimStatement(StoryDao_Impl dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM StoryData  WHERE categoryId = ? AND title NOT IN (SELECT title FROM StoryData WHERE categoryId = ? ORDER BY pubDateLong DESC LIMIT 100)";
    }
}
