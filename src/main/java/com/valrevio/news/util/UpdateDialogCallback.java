/*
 * Handles the update dialog's positive choice by opening this package's store listing. The package
 * name is read from the activity at tap time, not fixed in the class.
 */
package com.valrevio.news.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The update dialog's buttons (ForceUpdateHelper): "update" opens this app's store page in the
 * store app, or as the Play web page when no store app is there; "not this time" just closes.
 */
public final class UpdateDialogCallback implements DialogCallback {
    private static final String PLAY_STORE_PREFIX = "https://play.google.com/store/apps/details?id=";
    private final AppCompatActivity activity;

    public UpdateDialogCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        String packageName = activity.getPackageName();
        try {
            // The market scheme is handled by an installed store app. When there is none,
            // startActivity throws ActivityNotFoundException and the catch below runs.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // The same listing as an https page, which a browser can open.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_PREFIX + packageName)));
        }
    }
}
