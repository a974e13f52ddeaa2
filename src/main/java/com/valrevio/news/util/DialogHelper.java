/*
 * Builds and shows Material alert dialogs whose buttons report back through a DialogCallback.
 * showDialog is never cancelable and replaces a blank title with the app name.
 * showDialogWithCancelable takes the title as given and lets the caller choose cancelability, and
 * showConfirmDialog fixes that to true. In every case the negative button exists only for
 * non-empty text, and nothing is shown once the activity is finishing.
 */
package com.valrevio.news.util;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.androidlive.news.br.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {
    }

    public static void showDialog(@NotNull AppCompatActivity activity, @NotNull String title, @NotNull String message, @Nullable String positiveText, @Nullable String negativeText, @Nullable DialogCallback dialogCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuilder(activity).create()");
        // A title of only spaces also counts as blank, so "  " is replaced by the app name.
        String appName = StringsKt.isBlank(title) ? activity.getString(R.string.app_name) : title;
        dialog.setTitle(appName);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        // The positive button is always set, even when positiveText is null, and its click goes to
        // onPositive.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, new PositiveClickListener(dialogCallback));
        if (!TextUtils.isEmpty(negativeText)) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, new NegativeClickListener(dialogCallback));
        }
        // When the activity is finishing, the dialog is built but never shown, so neither callback
        // method will run.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public static void showDialogWithCancelable(@NotNull AppCompatActivity activity, @NotNull String title, @NotNull String message, @Nullable String positiveText, @Nullable String negativeText, @Nullable DialogCallback dialogCallback, boolean cancelable) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuilder(activity).create()");
        dialog.setTitle(title);
        dialog.setMessage(message);
        // With cancelable true, the dialog can close without a button press, and then neither
        // onPositive nor onNegative runs, since no cancel listener is set.
        dialog.setCancelable(cancelable);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, new ConfirmClickListener(dialogCallback));
        if (!TextUtils.isEmpty(negativeText)) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, new RejectClickListener(dialogCallback));
        }
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public static void showConfirmDialog(@NotNull AppCompatActivity activity, @NotNull String title, @NotNull String message, @Nullable String positiveText, @Nullable String negativeText, @Nullable DialogCallback dialogCallback) {
        showDialogWithCancelable(activity, title, message, positiveText, negativeText, dialogCallback, true);
    }
}
