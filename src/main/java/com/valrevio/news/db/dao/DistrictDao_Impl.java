/*
 * Delegates findByCategory to its own CityLocalCache_Impl over the same database, where the
 * category id is matched against districtNameHindi.
 */
package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;

import com.valrevio.news.model2.District;

public final class DistrictDao_Impl implements DistrictDao {
    private final CityLocalCache cache;

    public DistrictDao_Impl(final RoomDatabase database) {
        this.cache = new CityLocalCache_Impl(database);
    }

    @Override
    public District findByCategory(final String categoryId) {
        return this.cache.getDistrict(categoryId);
    }
}
