/*
 * Declares reading a topic's sent notifications as live data and recording one;
 * SentNotificationDao_Impl does both.
 */
package com.valrevio.notification.db;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface SentNotificationDao {
    LiveData<List<SentNotification>> getNotificationsByTopic(String topic);

    /**
     * Records a sent notification; sending the same title to a topic again keeps one row.
     */
    void insert(SentNotification notification);
}
