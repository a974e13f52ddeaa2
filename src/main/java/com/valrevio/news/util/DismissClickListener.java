/*
 * Button handler that dismisses whatever dialog it is attached to. INSTANCE lets every dialog
 * share one stateless object.
 */
package com.valrevio.news.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
