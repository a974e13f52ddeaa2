/*
 * Turns each incoming message's data map into a NewsItem, stamps it with the arrival time and
 * stores it through the user database's notification DAO, then raises the stored count.
 */
package com.valrevio.news;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valrevio.news.db.UserDataDatabase;
import com.valrevio.news.model2.NewsItem;
import com.valrevio.news.util.CityPreferences;

import java.util.Map;

/**
 * Receives the messages of the app's topics (the sender posts title, url, image_url and city to a
 * district's topic): each one becomes an inbox row, and counts up the inbox's badge counter.
 */
public final class NewsMessagingService extends FirebaseMessagingService {
   @Override
   public void onMessageReceived(RemoteMessage message) {
      // A key missing from the payload gives null, and that null is set on the item as it is.
      Map<String, String> data = message.getData();
      NewsItem item = new NewsItem();
      item.setTitle(data.get("title"));
      item.setUrl(data.get("url"));
      item.setImageUrl(data.get("image_url"));
      item.setTime(String.valueOf(System.currentTimeMillis()));
      UserDataDatabase.getInstance(this).notificationDao().insert(item);
      // Starts from 0 when no count is stored, so the first message stores 1.
      CityPreferences.INSTANCE.putInt("NOTIFICATION_COUNT", CityPreferences.INSTANCE.getInt("NOTIFICATION_COUNT", 0) + 1);
   }
}
