/*
 * Declares paged reads, bulk inserts and clearing for Publisher rows.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.Publisher;

import java.util.List;

public interface PublisherDao {

    /**
     * The page number is passed in as an int; how it maps to rows is left to the implementation.
     */
    List<Publisher> getPage(int page);

    void insert(List<Publisher> list);

    void clear();
}
