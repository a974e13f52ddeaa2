/*
 * Completion listener for leaving a topic that logs the outcome to Analytics under the topic name
 * with a success or error suffix.
 */
package com.valrevio.news;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.valrevio.news.util.AppConstants;
import com.valrevio.news.util.Analytics;
import com.valrevio.news.util.CityPreferences;

final class TopicUnsubscribeListener<TResult> implements OnCompleteListener<Void> {
   final String topicName;

   TopicUnsubscribeListener(String topicName) {
      this.topicName = topicName;
   }

   @Override
   public final void onComplete(Task<Void> it) {
      if (it.isSuccessful()) {
         // The old-city key is removed only after a confirmed unsubscribe, so a failure leaves it
         // in place for the next updateTopics call to retry.
         CityPreferences.Companion.remove(AppConstants.ACCESSOR.getOldCityKey());
         Analytics.INSTANCE.logTopic(this.topicName + "_unsubscribed");
      } else {
         Analytics.INSTANCE.logTopic(this.topicName + "_unsubscribtion_error");
      }

   }
}
