/*
 * Forwards a click to the ItemClickListener with the WhatsappShare held in the row view's tag, not
 * the clicked view's; a missing or wrong tag, or any failure, is silently ignored.
 */
package com.valrevio.news.view.whatsapp

import android.view.View
import com.valrevio.news.model2.WhatsappShare
import com.valrevio.news.ui.listener.ItemClickListener

internal class ShareClickListener(
    val view: View,
    val listener: ItemClickListener
) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            val item = view.tag
            if(item !is WhatsappShare)
                throw NullPointerException("null cannot be cast to non-null type com.valrevio.news.model.entity.Whatsapp")
            listener.onItemClick(item)
        }catch (e : Exception){

        }

    }

}
