/*
 * A zero-argument Kotlin function (super(0) sets the arity) that returns the RadioDatabase
 * instance built from the browse view model's app context each time it is invoked.
 */
package com.valrevio.radio.UI.viewmodels;

import com.valrevio.radio.radiodb.RadioDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BrowseDatabaseProvider extends Lambda<RadioDatabase> implements Function0<RadioDatabase> {
    final PodcastMediaItemFragmentViewModel viewModel;

    BrowseDatabaseProvider(PodcastMediaItemFragmentViewModel podcastMediaItemFragmentViewModel) {
        super(0);
        this.viewModel = podcastMediaItemFragmentViewModel;
    }

    @Override
    public final RadioDatabase invoke() {
        return RadioDatabase.Companion.getInstance(PodcastMediaItemFragmentViewModel.getAppContext(this.viewModel));
    }
}
