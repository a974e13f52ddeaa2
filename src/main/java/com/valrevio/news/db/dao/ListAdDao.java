/*
 * Declares how a ListAdData is saved, read back as a single record, and cleared.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.ListAdData;

public interface ListAdDao {

    void insert(ListAdData keyData);

    ListAdData get();

    void deleteAll();
}
