/*
 * Keeps Firebase Cloud Messaging topic subscriptions in line with the user's city choice.
 * updateTopics reads the old and selected city keys from CityPreferences and looks each one up as
 * a District in the local cache. It turns the district name into a topic by replacing spaces with
 * underscores, so "North Zone" becomes North_Zone. It unsubscribes from the old topic and
 * subscribes to the new one. The listeners report each outcome to Analytics, and a successful
 * unsubscribe deletes the old-city key.
 */
package com.valrevio.news;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.valrevio.news.db.AppDataDatabase;
import com.valrevio.news.db.dao.CityLocalCache;
import com.valrevio.news.model2.District;
import com.valrevio.news.util.AppConstants;
import com.valrevio.news.util.CityPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NotificationTopicManager {
   // Moves the district topic subscription from the previous city to the selected one.
   public final void updateTopics(Context context) {
      CityLocalCache cityLocalCache = AppDataDatabase.Companion.getInstance(context).getCityLocalCache();
      String oldCity = CityPreferences.Companion.getString(AppConstants.ACCESSOR.getOldCityKey(), "");
      // Blank and missing values both become null here, so a blank stored city counts as no city.
      if (oldCity == null || StringsKt.isBlank(oldCity)) {
         oldCity = null;
      }

      String selectedCity = CityPreferences.Companion.getString(AppConstants.ACCESSOR.getSelectedCityKey(), "");
      if (selectedCity == null || StringsKt.isBlank(selectedCity)) {
         selectedCity = null;
      }

      // Unsubscribing runs only when an old city exists and differs from the selected one; when
      // the two are equal, the topic is simply subscribed again below.
      if (!Intrinsics.areEqual(oldCity, selectedCity) && oldCity != null) {
         District oldDistrict = cityLocalCache.getDistrict(oldCity);
         if (oldDistrict != null) {
            String topic = StringsKt.replace(oldDistrict.getDistrictName(), " ", "_", false);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(new TopicUnsubscribeListener<>(topic));
         }
      }

      if (selectedCity != null) {
         District newDistrict = cityLocalCache.getDistrict(selectedCity);
         if (newDistrict != null) {
            String topic = StringsKt.replace(newDistrict.getDistrictName(), " ", "_", false);
            FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new TopicSubscribeListener<>(topic));
         }
      }

   }

   public final void subscribeDefaultTopics(Context context) {
      if (StringsKt.equals("P", "debug", true)) {
         FirebaseMessaging.getInstance().subscribeToTopic("test");
      } else {
         FirebaseMessaging.getInstance().subscribeToTopic("com.androidlive.news.br").addOnCompleteListener(NoOpTaskListener.INSTANCE);
      }

      this.updateTopics(context);
   }

   private NotificationTopicManager() {
   }

   public NotificationTopicManager(DefaultConstructorMarker marker) {
      this();
   }
}
