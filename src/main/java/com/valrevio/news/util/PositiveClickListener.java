/*
 * Button handler that calls the callback's onPositive on click, ignoring the button id; a null
 * callback means nothing is called. showDialog uses it for the positive button.
 */
package com.valrevio.news.util;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final DialogCallback callback;

    PositiveClickListener(DialogCallback dialogCallback) {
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
