/*
 * Tells the list diff which status rows are the same row and whether they changed: a row with the
 * same count but other details keeps its place and is rebound.
 */
package com.valrevio.news.view.whatsapp

import androidx.recyclerview.widget.DiffUtil
import com.valrevio.news.model2.WhatsappShare

/** Rows are the same status when their row id (count) matches. */
class WhatsappDiffCallback : DiffUtil.ItemCallback<WhatsappShare>() {
    override fun areItemsTheSame(oldItem: WhatsappShare, newItem: WhatsappShare) = oldItem.count == newItem.count

    override fun areContentsTheSame(oldItem: WhatsappShare, newItem: WhatsappShare) = oldItem == newItem
}
