/*
 * Calls the callback's onPositive when the button is clicked, ignoring the button id and doing
 * nothing for a null callback. showDialogWithCancelable uses it for the positive button.
 */
package com.valrevio.news.util;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final DialogCallback callback;

    ConfirmClickListener(DialogCallback dialogCallback) {
        this.callback = dialogCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogCallback dialogCallback = this.callback;
        if (dialogCallback != null) {
            dialogCallback.onPositive();
        }
    }
}
