/*
 * Wraps a nullable list of RssItem stories. news is null until setNews runs and can be set back to
 * null, so readers must handle null as well as empty.
 */
package com.valrevio.news.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrevio.news.model2.RssItem;

import java.util.List;

public final class FbStoryData {

    @Nullable
    private List<RssItem> news;

    @Nullable
    public final List<RssItem> getNews() {
        return news;
    }

    public final void setNews(@Nullable List<RssItem> news) {
        this.news = news;
    }

    @NonNull
    @Override
    public String toString() {
        return "FBStoryrData(news=" + this.news + ")";
    }
}
