package com.valrevio.notification.model

/** A send request of FCM's legacy HTTP API: a data message to [to], e.g. "/topics/Lucknow". */
data class PostData(val to: String, val data: Map<String, String?>, val priority: String = "high")
