package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;

import com.valrevio.news.model2.StateInfo;

import java.util.List;

public interface PublisherDao {
    /**
     * Observed as LiveData. findStateById returns one row directly.
     */
    LiveData<List<StateInfo>> observeStates();

    void insertStates(List<StateInfo> states);

    void clearStates();

    StateInfo findStateById(String id);
}
