/*
 * Declares storage operations for Favorite records: inserting, deleting all or by title, observing
 * all as LiveData, and looking one up by title.
 */
package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;

import com.valrevio.news.model2.Favorite;

import java.util.List;

public interface CategoryDao {

    void insert(Favorite favorite);

    void deleteAll();

    void deleteByTitle(String title);

    LiveData<List<Favorite>> observeAll();

    Favorite getByTitle(String title);
}
