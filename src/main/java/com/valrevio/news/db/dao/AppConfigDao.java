/*
 * Declares the Splash row read and write that AppConfigDao_Impl backs with SQL.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.Splash;

/**
 * The Splash row: read by the splash screen, stored by the first-run sync.
 */
public interface AppConfigDao {
    Splash getAppInfo();

    void insert(Splash splash);
}
