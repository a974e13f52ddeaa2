/*
 * Declares insertion, listing, clearing and trimming of stored NewsItem notifications.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.NewsItem;

import java.util.List;

public interface NotificationDao {

    void insert(NewsItem notificationModel);

    List<NewsItem> getAll();

    void deleteAll();

    // Keeps only the 200 newest notifications
    void trim();
}
