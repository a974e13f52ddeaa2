package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;

import com.valrevio.news.model2.Section;

import java.util.List;

/**
 * Section access: clear all, look up by id or url, observe all, and bulk insert.
 */
public interface TrendingDao {
    void clear();

    Section findById(String id);

    default Section getById(String id) { return findById(id); }

    /**
     * The first section whose urls hold this url, or null.
     */
    Section getByUrl(String url);

    LiveData<List<Section>> getAllLiveData();

    void insertAll(List<Section> list);
}
