/*
 * Declares how RadioCategory rows are observed, read once in full or by playlist id, written and
 * cleared. RadioStationDao_Impl carries this out.
 */
package com.valrevio.radio.radiodb;

import androidx.lifecycle.LiveData;

import app.media.model.RadioCategory;

import java.util.List;

public interface RadioStationDao {
    LiveData<List<RadioCategory>> getAllCategories();

    List<RadioCategory> getAll();

    /**
     * The category whose id is the playlist id, with its stations; null when there is none.
     */
    RadioCategory getPlaylist(String id);

    void insert(List<RadioCategory> categories);

    void clear();
}
