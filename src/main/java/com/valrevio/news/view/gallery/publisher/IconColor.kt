/*
 * Gives a letter icon's background colour an alpha of 0xFF when its top byte is zero, so 0x3F51B5
 * resolves to 0xFF3F51B5 and any colour with a non-zero alpha byte is returned as it is.
 */
package com.valrevio.news.view.gallery.publisher

/** A letter icon's background colour; one given without alpha (0xRRGGBB) is made opaque. */
class IconColor(private val color: Int) {
    fun resolve(): Int = if (color ushr 24 == 0) color or (0xFF shl 24) else color
}
