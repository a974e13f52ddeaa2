/*
 * Receives dialog button presses; onNegative is optional and does nothing unless overridden.
 */
package com.valrevio.news.util;

public interface DialogCallback {
    default void onNegative() {
    }

    void onPositive();
}
