/*
 * Room contract for WhatsappShare rows: pageable reads filtered by type, plus bulk insert and
 * clearing the whole set.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.WhatsappShare;

import java.util.List;

public interface WhatsappDao {
    /**
     * Returns a DataSource.Factory keyed by Integer for one type.
     */
    androidx.paging.DataSource.Factory<Integer, WhatsappShare> pagingByType(String type);

    void clear();

    void insertAll(List<WhatsappShare> shares);
}
