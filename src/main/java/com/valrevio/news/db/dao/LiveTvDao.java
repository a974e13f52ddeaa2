/*
 * getAll returns LiveData, so callers observe the table rather than query it once; no single-row
 * lookup is offered.
 */
package com.valrevio.news.db.dao;

import androidx.lifecycle.LiveData;

import com.valrevio.news.model2.LiveTV;

import java.util.List;

/**
 * Contract for LiveTV rows: observe all, insert a batch, clear the table.
 */
public interface LiveTvDao {
    LiveData<List<LiveTV>> getAll();

    void insert(List<LiveTV> list);

    void clear();
}
