/*
 * Declares the storage operations for a single app-update record: clear, read and insert.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.AppUpdate;

public interface AppUpdateDao {
    void clear();

    AppUpdate get();

    void insert(AppUpdate appUpdate);
}
