/*
 * Room contract for StateInfo rows: an observable full list, bulk insert, deletion of every row,
 * and a single lookup by id.
 */
package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;

import com.valrevio.news.model2.StateInfo;

import java.util.List;

public interface StateDao {
    /**
     * Observed as LiveData. getById returns one row directly.
     */
    LiveData<List<StateInfo>> observeAll();

    void insert(List<StateInfo> states);

    void deleteAll();

    StateInfo getById(String id);

    /**
     * A plain alias that forwards to getById.
     */
    default StateInfo findById(String id) { return getById(id); }
}
