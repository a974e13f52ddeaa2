/*
 * Declares RssItem story storage: inserting lists, lookups, observing and paging by category, and
 * deleting by key list or by category.
 */
package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;

import com.valrevio.news.model2.RssItem;

import java.util.List;

public interface StoryDao {
    // Basic insert
    void insert(List<RssItem> stories);

    RssItem getStory(String id);

    LiveData<List<RssItem>> observeByCategory(String categoryId);

    RssItem findStory(String id);

    /**
     * Delegates to findStory, passing the title as its argument.
     */
    default RssItem getByTitle(String title) { return findStory(title); }

    void deleteByKeys(List<String> keys);

    void deleteByCategory(String categoryId);

    androidx.paging.DataSource.Factory<Integer, RssItem> pagingByCategory(String categoryId);

    androidx.paging.DataSource.Factory<Integer, RssItem> pagingByCategoryAlt(String categoryId);
}
