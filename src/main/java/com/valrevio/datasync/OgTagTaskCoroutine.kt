package com.valrevio.datasync

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.valrevio.news.db.AppDataDatabase
import com.valrevio.news.model2.Favorite
import com.valrevio.news.util.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

suspend fun ogTagTask(worker: OgTagWorker): Unit? {
    val input = worker.inputData
    val url = input.getString(AppConstants.ACCESSOR.urlKey)
    var title = input.getString(AppConstants.ACCESSOR.titleKey)
    var imageUrl = input.getString(AppConstants.ACCESSOR.imageUrlKey)
    var topic: String? = input.getString(AppConstants.ACCESSOR.topicKey)
    var city: String? = input.getString(AppConstants.ACCESSOR.cityKey)
    if (topic == null) topic = "com.example.news.br"
    val sendNotification: Boolean = input.getBoolean("sendNotification", false)

    // A missing URL is the only path that returns null instead of Unit.
    if (url == null) return null

    // A passed-in image URL skips the fetch, so a missing title is then not taken from og:title
    // either.
    if (imageUrl == null || imageUrl.isEmpty()) {
        try {
            val jDocument = Jsoup.connect(url).get()
            val jElements = jDocument.select("meta[property=og:image]")
            val jElement = jElements?.first()
            // With no og:image tag on the page, imageUrl becomes null even if it was empty before.
            imageUrl = jElement?.attr("content")
            if (title == null || title.isEmpty()) {
                val jElement1 = jDocument.select("meta[property=og:title]")?.first()
                title = jElement1?.attr("content")
            }

        } catch (e: Exception) {
            // The og tags are optional; go on with what is known
        }
    }

    if (sendNotification) {
        // Values are encoded, so their own & ? # stay inside them; a null one appears as the text
        // null.
        val fcmUri = "notification://send_notification?city=" +
                "${Uri.encode(city)}" +
                "&topic=${Uri.encode(topic)}" +
                "&appid=com.example.news.br&title=${Uri.encode(title)}&url=${Uri.encode(url)}&imageUrl=${Uri.encode(imageUrl)}"

        val fcmIntent = Intent(Intent.ACTION_VIEW)
        fcmIntent.data = Uri.parse(fcmUri)
        fcmIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            worker.applicationContext.startActivity(fcmIntent)
        } catch (e: Exception) {
            // A toast needs a looper thread; the worker runs on a background one.
            withContext(Dispatchers.Main) {
                Toast.makeText(worker.applicationContext, "FCM not found", Toast.LENGTH_LONG)
                    .show()
            }
        }
    } else {
        // The title is also the key for the story lookup, so nothing is stored without one.
        if (title != null && title.isNotBlank()) {
            val db = AppDataDatabase.getInstance(worker.applicationContext)
            val story = db.storyDao().findStory(title)
            // A title with no matching story still gets a favorite, with an empty description.
            val description = story?.description ?: ""
            worker.categoryDao().insert(Favorite(title, url, imageUrl, description))
        }

    }
    return Unit
}
