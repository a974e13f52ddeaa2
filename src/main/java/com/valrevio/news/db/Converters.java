/*
 * Holds the type converters for the list columns. The JSON ones share one Gson, configured once,
 * and a TypeToken per element type, while the integer lists go through Room's StringUtil. Each
 * writer and reader pair must stay matched, since a column can be read back only by the reader of
 * the format it was written in.
 */
package com.valrevio.news.db;

import androidx.room.util.StringUtil;

import app.media.model.RadioStation;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.valrevio.news.model.UrlGroup;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Turns the list columns into one TEXT value and back. String, tab and station lists are stored as
 * JSON arrays, with nulls written out and no HTML escaping, so a url in quotes is a substring of
 * its array. Integer lists are stored as comma-separated numbers. Each writer returns a value for
 * an empty list, so NOT NULL columns accept it.
 */
public class Converters {
    /**
     * serializeNulls keeps null elements: a list of "a" and null is written as ["a",null] and read
     * back with both elements.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    /**
     * The TypeToken subclass keeps the element type that erasure drops, so fromJson builds a
     * List<String> and not a list of raw objects.
     */
    private static final Type STRING_LIST = new TypeToken<List<String>>() {}.getType();
    private static final Type TAB_LIST = new TypeToken<List<UrlGroup>>() {}.getType();
    private static final Type STATION_LIST = new TypeToken<List<RadioStation>>() {}.getType();

    public String listToString(List<String> list) {
        return GSON.toJson(list);
    }

    public String fromStringList(List<String> list) { return listToString(list); }

    public String urlsToString(List<String> list) { return listToString(list); }

    public List<String> stringToList(String value) {
        return GSON.fromJson(value, STRING_LIST);
    }

    public List<String> toStringList(String value) { return stringToList(value); }

    public String fromIntList(List<Integer> list) {
        // [1, 2, 3] is stored as 1,2,3 and read back by toIntList.
        return StringUtil.joinIntoString(list);
    }

    public String scheduleToString(List<Integer> list) { return fromIntList(list); }

    public List<Integer> toIntList(String value) {
        return StringUtil.splitToIntList(value);
    }

    public String tabsToString(List<UrlGroup> tabs) {
        return GSON.toJson(tabs);
    }

    public List<UrlGroup> stringToTabs(String value) {
        return GSON.fromJson(value, TAB_LIST);
    }

    public String stationsToString(List<RadioStation> stations) {
        return GSON.toJson(stations);
    }

    public List<RadioStation> stringToStations(String value) {
        return GSON.fromJson(value, STATION_LIST);
    }
}
