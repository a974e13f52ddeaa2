/*
 * Mutable holder for one news entry: an int id, four nullable strings for image URL, time, title
 * and link, and a flag changed through setOptionClick. Every field starts at its Java default, so
 * a fresh item has id 0, the flag false and all strings null.
 */
package com.valrevio.news.model2;

import org.jetbrains.annotations.Nullable;

public final class NewsItem {
    private int id;
    /**
     * Read through isOptionClick and written through setOptionClick; no accessor uses the field's
     * own name.
     */
    private boolean isOptionClick;

    @Nullable
    private String imageUrl;
    @Nullable
    private String time;
    @Nullable
    private String title;
    @Nullable
    private String url;

    public final int getId() {
        return this.id;
    }

    @Nullable
    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Nullable
    public final String getTime() {
        return this.time;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final boolean isOptionClick() {
        return this.isOptionClick;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setOptionClick(boolean isOptionClick) {
        this.isOptionClick = isOptionClick;
    }

    public final void setTime(@Nullable String time) {
        this.time = time;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }
}
