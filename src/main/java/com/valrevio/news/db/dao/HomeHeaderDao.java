/*
 * Declares HomeHeader storage: observe all headers as LiveData, delete every row, and insert a
 * batch.
 */
package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;

import com.valrevio.news.model2.HomeHeader;

import java.util.List;

public interface HomeHeaderDao {
    /**
     * Offers only observe, clear and bulk insert, with no single-row lookup.
     */
    LiveData<List<HomeHeader>> observeAll();

    void deleteAll();

    void insert(List<HomeHeader> homeHeaders);
}
