/*
 * Declares a single lookup from a category id to a District, implemented in DistrictDao_Impl.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.District;

/**
 * The district whose feeds serve a city category, looked up the way CityLocalCache.getDistrict
 * does.
 */
public interface DistrictDao {
    District findByCategory(String categoryId);
}
