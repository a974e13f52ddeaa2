/*
 * A zero-argument function that, each time it is invoked, gets the shared RadioDatabase instance
 * for the given Application and returns the LiveData list of all radio categories from its DAO.
 */
package com.valrevio.radio.UI.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.valrevio.radio.radiodb.RadioDatabase;

import app.media.model.RadioCategory;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final /* synthetic */ class RadioListSupplier extends Lambda<LiveData<List<RadioCategory>>>
        implements Function0<LiveData<List<RadioCategory>>> {
    final /* synthetic */ Application $application;

    RadioListSupplier(Application application) {
        // Arity zero matches Function0.
        super(0);
        this.$application = application;
    }

    @Override
    public final LiveData<List<RadioCategory>> invoke() {
        return RadioDatabase.Companion.getInstance(this.$application).radioDao().getAllCategories();
    }
}
