package com.valrevio.news.util;

public interface DialogCallback {
    void onNegative();

    void onPositive();
}
