/*
 * A zero-argument Kotlin function that returns the RadioDatabase instance for the station view
 * model's application each time it is invoked; super(0) gives the lambda an arity of zero.
 */
package com.valrevio.radio.UI.viewmodels;

import com.valrevio.radio.radiodb.RadioDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RadioDatabaseProvider extends Lambda<RadioDatabase> implements Function0<RadioDatabase> {
    final MediaItemFragmentViewModel viewModel;

    RadioDatabaseProvider(MediaItemFragmentViewModel mediaItemFragmentViewModel) {
        super(0);
        this.viewModel = mediaItemFragmentViewModel;
    }

    @Override
    public final RadioDatabase invoke() {
        return RadioDatabase.Companion.getInstance(MediaItemFragmentViewModel.getApp(this.viewModel));
    }
}
