/*
 * Supplies the statement that deletes every StoryData row in one category; the category is bound
 * to its single placeholder.
 */
package com.valrevio.news.db.dao;

class StoryDeleteByCategory extends androidx.room.SharedSQLiteStatement {
    StoryDeleteByCategory(StoryDao_Impl dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM StoryData  WHERE categoryId = ?";
    }
}
