/*
 * A zero-argument Kotlin function with one shared INSTANCE; each invoke fetches the app database
 * from AppDataHandler and returns its local document version DAO.
 */
package com.valrevio.radio.UI.viewmodels;

import app.core.AppDataHandler;
import com.valrevio.news.db.dao.LocalDocumentVersionDao;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DatabaseProvider extends Lambda<LocalDocumentVersionDao> implements Function0<LocalDocumentVersionDao> {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    DatabaseProvider() {
        super(0);
    }

    @Override
    public final LocalDocumentVersionDao invoke() {
        return AppDataHandler.getAppDatabase().localDocumentVersionDao();
    }

}
