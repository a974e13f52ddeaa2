package com.valrevio.notification.db

/**
 * A notification sent to an FCM topic; one row per topic and title.
 */
data class SentNotification(
    var topic: String = "",
    var title: String = ""
)
