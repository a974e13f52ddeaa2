package com.valrevio.notification.model

import com.google.gson.annotations.SerializedName

/** FCM's answer to a topic message: the message id, or the error. */
data class MessageInfo(@SerializedName("message_id") val messageId: Long? = null, val error: String? = null)
