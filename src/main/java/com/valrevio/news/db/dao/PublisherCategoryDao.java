/*
 * Declares observing, bulk-inserting and clearing of PublisherCategory records, as
 * PublisherCategoryDaoImpl implements them.
 */
package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;

import com.valrevio.news.model2.PublisherCategory;

import java.util.List;

public interface PublisherCategoryDao {

    LiveData<List<PublisherCategory>> getAll();

    void insert(List<PublisherCategory> list);

    void clear();
}
