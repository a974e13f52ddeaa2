/*
 * Holds the letter icons' shared state in one process-wide object, so every icon drawn reads the
 * same letter and background colours, and its factory is reached through the Companion field.
 */
package com.valrevio.news.view.gallery.publisher

import android.content.Context
import android.graphics.Color

/**
 * The letter icons' settings and their one factory: the context and letter size of the icon
 * being drawn (set by LetterIconFactory), the letter colour and the background colour.
 */
object LetterIconSettings {
    /**
     * Reading it before it is first assigned throws UninitializedPropertyAccessException.
     */
    lateinit var uiContext: Context
    var textSize = 0f
    var textColor = Color.WHITE
    var backgroundColor = Color.rgb(0x3F, 0x51, 0xB5)

    @JvmField
    val Companion = LetterIconFactory()
}
