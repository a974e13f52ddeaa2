/*
 * A no-argument function that calls the given producer and returns the view model store of the
 * owner it yields. The producer runs again on every invoke.
 */
package com.valrevio.news.view.trendinglist;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the view model store of the owner returned by the given producer. */
public final class OwnerViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    public OwnerViewModelStoreSupplier(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override public final ViewModelStore invoke() {
        // The producer's result is cast, so a value that is not a ViewModelStoreOwner throws
        // ClassCastException here.
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return store;
    }
}
