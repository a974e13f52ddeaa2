/*
 * Declares NewsCategory storage, implemented by NewsCategoryDao_Impl.
 */
package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;

import com.valrevio.news.model2.NewsCategory;

import java.util.List;

/**
 * NewsCategory rows, the home tabs.
 */
public interface NewsCategoryDao {
    void deleteAll();

    NewsCategory findById(String id);

    /**
     * getById forwards to findById, so implementations only provide findById and both names return
     * the same row.
     */
    default NewsCategory getById(String id) { return findById(id); }

    List<String> getCategoryIds();

    void insert(List<NewsCategory> categories);

    LiveData<List<NewsCategory>> getAll();
}
