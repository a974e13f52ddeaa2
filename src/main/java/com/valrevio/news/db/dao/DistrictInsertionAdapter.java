/*
 * Writes District objects into the District table through Room. Each insert binds the two name
 * columns directly and converts the urls list to one string using the converters held by the
 * owning CityLocalCache_Impl.
 */
package com.valrevio.news.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrevio.news.model2.District;

class DistrictInsertionAdapter extends EntityInsertionAdapter<District> {
    /**
     * Kept only so that bind() can reach the converters on the owning DAO.
     */
    final CityLocalCache_Impl dao;

    DistrictInsertionAdapter(final CityLocalCache_Impl cityLocalCache_Impl, final RoomDatabase database) {
        super(database);
        this.dao = cityLocalCache_Impl;
    }

    @Override
    public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing key or unique value replaces that
        // row instead of failing the insert.
        return "INSERT OR REPLACE INTO `District` (`districtName`,`districtNameHindi`,`urls`) VALUES (?,?,?)";
    }

    /**
     * Binds districtName, districtNameHindi and urls in the order of createQuery(). Nulls bind SQL
     * NULL.
     */
    @Override
    public void bind(final SupportSQLiteStatement statement, final District district) {
        if (district.getDistrictName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, district.getDistrictName());
        }
        if (district.getDistrictNameHindi() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, district.getDistrictNameHindi());
        }
        // The urls list is stored as a single string column; if the converter returns null, the
        // column is bound to SQL NULL.
        final String urls = this.dao.converters.listToString(district.getUrls());
        if (urls == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, urls);
        }
    }
}
