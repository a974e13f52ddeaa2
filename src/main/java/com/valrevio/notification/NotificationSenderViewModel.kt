/*
 * Builds a topic message from the story and sends it off the main thread. Back on the main thread,
 * it either records the sent title or shows a toast. The work runs in viewModelScope, so it stops
 * if the view model is cleared.
 */
package com.valrevio.notification

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valrevio.news.common.util.ViewUtils
import com.valrevio.news.model2.RssItem
import com.valrevio.news.util.AppConstants
import com.valrevio.news.util.LogHolder
import com.valrevio.notification.db.NotificationDatabase
import com.valrevio.notification.db.SentNotification
import com.valrevio.notification.fcm.FcmClient
import com.valrevio.notification.model.PostData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sends a story to a district's FCM topic (FcmClient) and logs each title FCM accepted in the
 * NotificationDatabase under its topic. The server key is the setting fcm.key (none by default).
 */
class NotificationSenderViewModel(application: Application) : AndroidViewModel(application) {

    fun sendNotification(story: RssItem, topic: String, city: String) {
        val post = PostData("/topics/$topic", mapOf(AppConstants.getTitleKey() to story.title, AppConstants.getUrlKey() to story.url,
            AppConstants.getImageUrlKey() to story.image, AppConstants.getCityKey() to city))
        viewModelScope.launch {
            val messageId = withContext(Dispatchers.IO) {
                try {
                    // execute() blocks, hence the IO dispatcher; a non-success response has no
                    // body, so messageId ends up null just as it does after an exception.
                    FcmClient.getService().send(post, "key=" + System.getProperty("fcm.key", "")).execute().body()?.messageId
                } catch (e: Exception) {
                    LogHolder.error("FcmClient", e.toString())
                    null
                }
            }
            // Only a returned message id counts as sent, and the insert replaces any earlier row
            // with the same topic and title.
            if (messageId != null) {
                NotificationDatabase.getDatabase(getApplication()).notificationDao().insert(SentNotification(topic, story.title))
            } else {
                ViewUtils.showToast(getApplication(), "Not sent", Toast.LENGTH_LONG)
            }
        }
    }
}
