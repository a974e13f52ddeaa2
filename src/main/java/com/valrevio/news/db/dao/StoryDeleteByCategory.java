package com.valrevio.news.db.dao;

class StoryDeleteByCategory extends androidx.room.j0 {
    StoryDeleteByCategory(StoryDao3 dao, androidx.room.w database) {
        super(database);
    }

    @Override
    public String d() {
        // Removes all stories of one category. A NULL categoryId matches nothing.
        return "DELETE FROM StoryData  WHERE categoryId = ?";
    }
}
