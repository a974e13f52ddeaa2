/*
 * Supplies an activity's ViewModelStore as a Kotlin zero-argument function. With
 * DefaultFactoryProvider it lets ViewModel lookup code get both the store and the factory from the
 * same activity when invoked.
 */
package com.valrevio.video.livetv;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity activity;


    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelStore invoke() {
        // The store is read anew on every call.
        ViewModelStore store = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}
