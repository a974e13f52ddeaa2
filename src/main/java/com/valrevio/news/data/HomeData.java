/*
 * Gathers seven typed lists into one mutable holder whose fields are never null: categories,
 * states, galleries, trending sections, websites, live TV and domain info. The full constructor
 * and every setter check their argument and throw on null, so getters can hand back the stored
 * list with no null check. The no-arg form goes through the mask constructor with every default
 * bit set, which yields seven empty lists.
 */
package com.valrevio.news.data;

import com.valrevio.news.model2.DomainInfo;
import com.valrevio.news.model2.Gallery;
import com.valrevio.news.model2.LiveTV;
import com.valrevio.news.model2.NewsCategory;
import com.valrevio.news.model2.Section;
import com.valrevio.news.model2.StateInfo;
import com.valrevio.news.model2.Website;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HomeData {
    @NotNull
    private List<NewsCategory> newsCategory;
    @NotNull
    private List<StateInfo> state;
    @NotNull
    private List<Gallery> gallery;
    @NotNull
    private List<Section> trending;
    @NotNull
    private List<Website> website;
    @NotNull
    private List<LiveTV> liveTV;
    @NotNull
    private List<DomainInfo> domainInfo;

    /**
     * Returns the stored list itself, not a copy. As with the other getters, what a caller holds
     * stops matching the holder once a setter swaps in another list.
     */
    @NotNull
    public List<DomainInfo> getDomainInfo() {
        return domainInfo;
    }

    @NotNull
    public List<Gallery> getGallery() {
        return gallery;
    }

    @NotNull
    public List<LiveTV> getLiveTV() {
        return liveTV;
    }

    @NotNull
    public List<NewsCategory> getNewsCategory() {
        return newsCategory;
    }

    @NotNull
    public List<StateInfo> getState() {
        return state;
    }

    @NotNull
    public List<Section> getTrending() {
        return trending;
    }

    @NotNull
    public List<Website> getWebsite() {
        return website;
    }

    /**
     * Replaces the whole list. A null argument throws before the field changes, so the non-null
     * rule holds across all seven setters.
     */
    public void setDomainInfo(@NotNull List<DomainInfo> domainInfo) {
        Intrinsics.checkNotNullParameter(domainInfo, "<set-?>");
        this.domainInfo = domainInfo;
    }

    public void setGallery(@NotNull List<Gallery> gallery) {
        Intrinsics.checkNotNullParameter(gallery, "<set-?>");
        this.gallery = gallery;
    }

    public void setLiveTV(@NotNull List<LiveTV> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.liveTV = list;
    }

    public void setNewsCategory(@NotNull List<NewsCategory> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.newsCategory = list;
    }

    public void setState(@NotNull List<StateInfo> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.state = list;
    }

    public void setTrending(@NotNull List<Section> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.trending = list;
    }

    public void setWebsite(@NotNull List<Website> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.website = list;
    }

    /**
     * Every list is checked before any field is assigned, so a null in any position fails
     * construction.
     */
    public HomeData(@NotNull List<NewsCategory> newsCategory, @NotNull List<StateInfo> state, @NotNull List<Gallery> gallery, @NotNull List<Section> trending, @NotNull List<Website> website, @NotNull List<LiveTV> liveTV, @NotNull List<DomainInfo> domainInfo) {
        Intrinsics.checkNotNullParameter(newsCategory, "newsCategory");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(gallery, "gallery");
        Intrinsics.checkNotNullParameter(trending, "trending");
        Intrinsics.checkNotNullParameter(website, "website");
        Intrinsics.checkNotNullParameter(liveTV, "liveTV");
        Intrinsics.checkNotNullParameter(domainInfo, "domainInfo");
        this.newsCategory = newsCategory;
        this.state = state;
        this.gallery = gallery;
        this.trending = trending;
        this.website = website;
        this.liveTV = liveTV;
        this.domainInfo = domainInfo;
    }

    // Each bit of mask selects an empty list for the matching argument.
    public HomeData(List list, List list2, List list3, List list4, List list5, List list6, List list7, int mask, DefaultConstructorMarker marker) {
        // Bits run 1, 2, 4, 8, 16, 32 and 64 in parameter order. For example, mask 5 sets bits 1
        // and 4, so newsCategory and gallery get empty lists and the other five arguments pass
        // through. These empty lists come from Kotlin's emptyList and cannot be added to, unlike
        // CityData's ArrayList default.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : list, (mask & 2) != 0 ? CollectionsKt.emptyList() : list2, (mask & 4) != 0 ? CollectionsKt.emptyList() : list3, (mask & 8) != 0 ? CollectionsKt.emptyList() : list4, (mask & 16) != 0 ? CollectionsKt.emptyList() : list5, (mask & 32) != 0 ? CollectionsKt.emptyList() : list6, (mask & 64) != 0 ? CollectionsKt.emptyList() : list7);
    }

    public HomeData() {
        // Mask 127 is all seven bits (1+2+4+8+16+32+64), so every null argument is replaced and
        // the holder starts with seven empty lists.
        this(null, null, null, null, null, null, null, 127, null);
    }
}
