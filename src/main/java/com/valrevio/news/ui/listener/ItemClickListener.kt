/*
 * The data is typed Any and cannot be null.
 */
package com.valrevio.news.ui.listener

/** A tap on a list item; the item is handed on as it is. */
interface ItemClickListener {
    fun onItemClick(data: Any)
}
