package com.valrevio.news.db.dao;

import com.valrevio.news.model2.District;

import java.util.List;

public interface CityLocalCache {
    void insertDistricts(List<District> districts);

    void clearDistricts();

    List<District> getAllDistricts();

    /**
     * In the shown implementation this returns null when no row matches.
     */
    District findDistrictByHindiName(String hindiName);

    List<District> searchDistricts(String query);

}
