/*
 * Feeds a ViewPager one BannerFragment per url, each created with the whole url list and its own
 * position. The stored list is the caller's own and is read live by getCount, while isCenterCrop
 * is fixed for the adapter. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen.
 */
package com.valrevio.news.view.detail.banner;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The pages of an image slider (the article screen's) or of the gallery: one BannerFragment per
 * url. Centre-cropped pages open the gallery when tapped; the others can be zoomed.
 */
public final class ImageSliderAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<String> urls;
    private final boolean isCenterCrop;

    public ImageSliderAdapter(ArrayList<String> urls, FragmentManager fm, boolean isCenterCrop) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.urls = urls;
        this.isCenterCrop = isCenterCrop;
    }

    /** The default-argument form the article screen calls: mask bit 4 keeps isCenterCrop at its default, true. */
    public ImageSliderAdapter(ArrayList<String> urls, FragmentManager fm, boolean isCenterCrop, int mask, DefaultConstructorMarker marker) {
        // mask 4 gives true whatever was passed, and mask 0 passes isCenterCrop through.
        this(urls, fm, (mask & 4) != 0 || isCenterCrop);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return BannerFragment.Companion.newInstance(urls, position, isCenterCrop);
    }

    @Override
    public int getCount() {
        // Counts the shared list, so after the list changes the adapter must be told through
        // notifyDataSetChanged.
        return urls.size();
    }
}
