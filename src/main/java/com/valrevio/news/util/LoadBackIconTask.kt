/*
 * Turns the back-arrow drawable into a bitmap through the parent task's activity;
 * OpenNewsDetailTask runs it on the Default dispatcher.
 */
package com.valrevio.news.util

import android.graphics.Bitmap
import com.androidlive.news.br.R

class LoadBackIconTask(private val parent : OpenNewsDetailTask) {
    fun run(): Bitmap {
        return NavigationUtil.loadIcon(parent.activity, R.drawable.ic_arrow_back)
    }
}
