/*
 * Logs an impression event, then shows an update prompt through DialogHelper.showDialog, but only
 * when the AppUpdate's versions list contains 30.
 */
package com.valrevio.news.util;

import androidx.appcompat.app.AppCompatActivity;

import com.androidlive.news.br.R;
import com.valrevio.news.model2.AppUpdate;

import kotlin.jvm.internal.Intrinsics;

public abstract class ForceUpdateHelper {

    /**
     * showDialog is never cancelable, so a forced prompt leaves update as the only button.
     * Otherwise the not_thistime button is added, and both report to the same
     * UpdateDialogCallback.
     */
    private static final void showUpdateDialog(AppCompatActivity appCompatActivity, String message, boolean isForce) {
        // A forced update shows no negative button.
        DialogHelper.INSTANCE.showDialog(appCompatActivity, appCompatActivity.getString(R.string.app_name), message, appCompatActivity.getString(R.string.update), isForce ? "" : appCompatActivity.getString(R.string.not_thistime), new UpdateDialogCallback(appCompatActivity));
    }

    public static final void showForceUpdate(AppCompatActivity appCompatActivity, AppUpdate forceUpdate) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
        Intrinsics.checkNotNullParameter(forceUpdate, "forceUpdate");
        // When 30 is absent, nothing happens at all, not even the impression event.
        if (forceUpdate.getVersions().contains(30)) {
            Analytics.INSTANCE.logAppUpdate("UPDATE_DIALOG_IMPRESSION_30");
            showUpdateDialog(appCompatActivity, forceUpdate.getMsg(), forceUpdate.getForce());
        }
    }
}
