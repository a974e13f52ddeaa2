/*
 * Holds the live list of websites for one category. The database query runs on the first
 * getWebsites call and not before. Later calls return the same live data object.
 */
package com.valrevio.news.view.website;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.valrevio.news.model2.Website;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WebsiteViewModel extends ViewModel {
    private final Lazy websites;

    public WebsiteViewModel(String tabId) {
        // The Lazy keeps the query from running at construction and ensures it runs at most once
        // per model.
        this.websites = LazyKt.lazy(new WebsiteChannelSupplier(tabId));
    }

    public final LiveData<List<Website>> getWebsites() {
        return (LiveData) this.websites.getValue();
    }
}
