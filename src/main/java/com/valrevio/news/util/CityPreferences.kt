/*
 * Wrapper over SharedPreferences for key-value settings. Every read and write looks the
 * preferences up again through AppDataHandler.context, and writes are saved with apply. Several
 * names are aliases: setString and saveCity both call putString, and getCity calls getString.
 */
package com.valrevio.news.util

import android.content.Context
import android.content.SharedPreferences
import app.core.AppDataHandler

/**
 * The app's key-value settings (selected city, counters, sync times), in one SharedPreferences
 * file of the application context. Java reaches it as INSTANCE or Companion.
 */
object CityPreferences {
    @JvmField
    val Companion: CityPreferences = this

    /**
     * A getter, not a stored value, so each access fetches the preferences again through the
     * context.
     */
    private val preferences: SharedPreferences
        get() = AppDataHandler.context.getSharedPreferences("city_preferences", Context.MODE_PRIVATE)

    /**
     * A missing key returns defaultValue, which is an empty string unless the caller gives
     * another.
     */
    fun getString(key: String, defaultValue: String = ""): String? = preferences.getString(key, defaultValue)

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new value.
     */
    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun setString(key: String, value: String) = putString(key, value)

    fun getCity(key: String, defaultValue: String): String? = getString(key, defaultValue)

    fun saveCity(key: String, value: String) = putString(key, value)

    fun getSelectedCity(key: String, defaultValue: String): String = getString(key, defaultValue) ?: defaultValue

    fun remove(key: String) = preferences.edit().remove(key).apply()

    /**
     * As with SharedPreferences itself, reading a key that was stored as another type throws
     * ClassCastException.
     */
    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
}
