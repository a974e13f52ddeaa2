/*
 * A no-argument function that returns the view model store of the fragment's host activity. Models
 * kept in that store are shared by every fragment of the same activity.
 */
package com.valrevio.news.view.trendinglist;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the view model store of the activity hosting the fragment. */
public final class ActivityViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public ActivityViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // The activity is fetched on each invoke; an unattached fragment makes requireActivity
        // throw.
        ComponentActivity activity = this.fragment.requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        return store;
    }
}
