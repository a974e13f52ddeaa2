/*
 * Room contract for the Website table. Both reads return LiveData, and the writes are a bulk
 * insert and a full wipe.
 */
package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;

import com.valrevio.news.model2.Website;

import java.util.List;

/**
 * Website rows grouped by tab id: getAll lists the tab ids, getWebsitesByCategory one tab's rows.
 */
public interface WebsiteDao {
    void deleteAll();

    LiveData<List<String>> getAll();

    LiveData<List<Website>> getWebsitesByCategory(String tbId);

    void insertAll(List<Website> websites);
}
