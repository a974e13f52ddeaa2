/*
 * A no-argument function that, when invoked, looks up the fragment's host activity and returns
 * that activity's default view model factory. The lookup happens at call time, not at
 * construction.
 */
package com.valrevio.news.view.trendinglist;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the default view model factory of the activity hosting the fragment. */
public final class ActivityViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    public ActivityViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must only run while an activity hosts it.
        ComponentActivity activity = this.fragment.requireActivity();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }
}
