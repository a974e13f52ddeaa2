/*
 * Declares a local store of District rows: bulk insert, clear, full listing, lookup by Hindi name,
 * and search by query text.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.District;

import java.util.List;

public interface CityLocalCache {
    void insert(List<District> districts);

    void clear();

    List<District> getAllDistricts();

    District getDistrict(String hindiName);

    /**
     * This default method adds no behaviour; it only delegates to getDistrict with the same name.
     */
    default District findDistrict(String hindiName) { return getDistrict(hindiName); }

    List<District> searchDistricts(String query);

}
