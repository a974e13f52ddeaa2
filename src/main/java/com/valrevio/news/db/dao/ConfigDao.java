/*
 * Declares observable reading, inserting and clearing of a stored Flag.
 */
package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;

import com.valrevio.news.model2.Flag;

public interface ConfigDao {
    LiveData<Flag> getFlag();

    void insert(Flag ad);

    void clear();
}
