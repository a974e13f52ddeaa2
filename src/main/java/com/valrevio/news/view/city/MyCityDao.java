/*
 * Declares reading and adding the user's cities. MyCityDao_Impl implements both over the MyCity
 * table.
 */
package com.valrevio.news.view.city;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface MyCityDao {
    /**
     * The list is an ArrayList, which its observers reorder in place.
     */
    LiveData<List<MyCity>> getAll();

    /**
     * A city already stored keeps its row and place.
     */
    void insert(MyCity city);
}
