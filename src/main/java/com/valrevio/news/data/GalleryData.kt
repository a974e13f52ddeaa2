/*
 * Wraps a Gallery list with an integer v, defaulting to empty and zero.
 */
package com.valrevio.news.data

import com.valrevio.news.model2.Gallery

data class GalleryData(
    var data: List<Gallery> = mutableListOf(),
    var v: Int = 0
)
