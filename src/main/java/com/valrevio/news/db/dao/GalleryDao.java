/*
 * Declares Gallery storage: clear the table, insert a batch, observe every row.
 */
package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;

import com.valrevio.news.model2.Gallery;

import java.util.List;

public interface GalleryDao {
    void clear();

    void insert(List<Gallery> galleries);

    LiveData<List<Gallery>> getAll();
}
