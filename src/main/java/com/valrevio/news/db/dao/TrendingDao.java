package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;

import com.valrevio.news.model2.Section;

import java.util.List;

/**
 * Section access: clear all, look up by name, observe all, and bulk insert.
 */
public interface TrendingDao {
    void clear();

    Section getByName(String str);

    LiveData<List<Section>> getAllLiveData();

    void insertAll(List<Section> list);
}
