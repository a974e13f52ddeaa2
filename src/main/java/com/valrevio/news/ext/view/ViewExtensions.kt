/*
 * Kotlin shortcuts over ViewUtils. show and visible both call ViewUtils.show, hide and gone both
 * call ViewUtils.hide, and load forwards a nullable url to loadImage.
 */
package com.valrevio.news.ext.view

import android.view.View
import android.widget.ImageView
import com.valrevio.news.common.util.ViewUtils

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.visible() = ViewUtils.show(this)

fun View.gone() = ViewUtils.hide(this)

fun ImageView.load(url: String?) = ViewUtils.loadImage(this, url)
