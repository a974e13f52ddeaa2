/*
 * A zero-argument function that returns the story DAO from the app database; its one shared
 * instance feeds a lazy holder, so the DAO is fetched on first use.
 */
package com.valrevio.news.view.detail;

import app.core.AppDataHandler;
import com.valrevio.news.db.dao.StoryDao;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DatabaseProvider extends Lambda<StoryDao> implements Function0<StoryDao> {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    DatabaseProvider() {
        super(0);
    }

    @Override
    public final StoryDao invoke() {
        return AppDataHandler.getAppDatabase().storyDao();
    }
}
