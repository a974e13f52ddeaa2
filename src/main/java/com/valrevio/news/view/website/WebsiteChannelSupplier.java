/*
 * A no-argument function that, when invoked, queries the app database for the websites of one
 * category and returns them as observable live data.
 */
package com.valrevio.news.view.website;

import androidx.lifecycle.LiveData;

import com.valrevio.news.model2.Website;

import app.core.AppDataHandler;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WebsiteChannelSupplier extends Lambda<LiveData<List<Website>>> implements Function0<LiveData<List<Website>>> {
    final String categoryId;

    WebsiteChannelSupplier(String categoryId) {
        super(0);
        this.categoryId = categoryId;
    }

    @Override
    public final LiveData<List<Website>> invoke() {
        // This runs once per WebsiteViewModel, because that model wraps the supplier in a Lazy.
        return AppDataHandler.INSTANCE.getAppDatabase().websiteDao().getWebsitesByCategory(this.categoryId);
    }
}
