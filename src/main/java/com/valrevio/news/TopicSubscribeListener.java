/*
 * Completion listener for a topic subscription that logs an Analytics event named after the topic
 * plus a success or error suffix; for example, North_Zone succeeding logs North_Zone_subscribed.
 */
package com.valrevio.news;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.valrevio.news.util.Analytics;

final class TopicSubscribeListener<TResult> implements OnCompleteListener<Void> {
   final String topicName;

   TopicSubscribeListener(String topicName) {
      this.topicName = topicName;
   }

   @Override
   public final void onComplete(Task<Void> it) {
      if (it.isSuccessful()) {
         Analytics.INSTANCE.logTopic(this.topicName + "_subscribed");
      } else {
         Analytics.INSTANCE.logTopic(this.topicName + "_subscribtion_error");
      }

   }
}
