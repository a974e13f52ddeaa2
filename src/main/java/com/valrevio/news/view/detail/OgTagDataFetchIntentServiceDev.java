/*
 * Completes a story's data in the background, then either forwards it as a notification request or
 * saves it as a favorite. onHandleWork reads the URL, title, image, topic and city extras, and
 * does nothing without a URL. A missing image triggers a page fetch whose Open Graph tags supply
 * the image and, if the title is also missing, the title. The sendNotification flag picks the
 * path: a VIEW intent on a notification URI, or a Favorite row whose description comes from a
 * stored story with the same title.
 */
package com.valrevio.news.view.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import com.valrevio.news.db.AppDataDatabase;
import com.valrevio.news.db.UserDataDatabase;
import com.valrevio.news.db.dao.CategoryDao;
import com.valrevio.news.model2.Favorite;
import com.valrevio.news.model2.RssItem;
import com.valrevio.news.util.AppConstants;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class OgTagDataFetchIntentServiceDev extends JobIntentService {
    /**
     * Resolved on the first getUserDao call, which happens only on the favorite path; deferring it
     * keeps the constructor from reaching the database before the service has a context attached.
     */
    private final Lazy userDao;

    public OgTagDataFetchIntentServiceDev() {
        this.userDao = LazyKt.lazy(new UserDaoProvider(this));
    }

    private final CategoryDao getUserDao() {
        return (CategoryDao) this.userDao.getValue();
    }

    @Override
    protected void onHandleWork(Intent intent) {
        String url = intent.getStringExtra(AppConstants.ACCESSOR.getUrlKey());
        String title = intent.getStringExtra(AppConstants.ACCESSOR.getTitleKey());
        String imageUrl = intent.getStringExtra(AppConstants.ACCESSOR.getImageUrlKey());
        String topicName = intent.getStringExtra(AppConstants.ACCESSOR.getTopicKey());
        String city = intent.getStringExtra(AppConstants.ACCESSOR.getCityKey());
        if (topicName == null) {
            // A missing topic falls back to this fixed name.
            topicName = "org.example.reader";
        }
        // Selects the notification path when true; when the extra is absent, it defaults to false
        // and the favorite path is taken.
        boolean shouldSendFcm = intent.getBooleanExtra("sendNotification", false);
        if (url != null) {
            if (imageUrl == null || imageUrl.length() == 0) {
                // Fill in the missing image and title from the page's Open Graph tags
                try {
                    // A blocking network fetch, which is acceptable because onHandleWork runs on a
                    // worker thread. Any network or parse failure is swallowed and leaves the
                    // image and title as they came in.
                    Document document = Jsoup.connect(url).get();
                    Elements ele = document.select("meta[property=og:image]");
                    Element m;
                    // A page without og:image sets imageUrl to null, even if it was the empty
                    // string before.
                    if (ele != null && (m = ele.first()) != null) {
                        imageUrl = m.attr("content");
                    } else {
                        imageUrl = null;
                    }
                    // The title is replaced only when missing, and the og:title result may itself
                    // be null.
                    if (title == null || title.length() == 0) {
                        Elements titleElements = document.select("meta[property=og:title]");
                        if (titleElements != null) {
                            Element m3 = titleElements.first();
                            if (m3 != null) {
                                title = m3.attr("content");
                            } else {
                                title = null;
                            }
                        } else {
                            title = null;
                        }
                    }
                } catch (Exception e) {
                }
            }
            if (shouldSendFcm) {
                // Values are encoded, so their own & ? # stay inside them; a missing extra appears
                // as the text null, e.g. "city=null".
                Uri storyUri = Uri.parse("notification://send_notification?city=" + Uri.encode(city) + "&topic=" + Uri.encode(topicName) + "&appid=org.example.reader&title=" + Uri.encode(title) + "&url=" + Uri.encode(url) + "&imageUrl=" + Uri.encode(imageUrl));
                Intent viewIntent = new Intent("android.intent.action.VIEW", storyUri);
                // A new task is needed to start an activity from a service context.
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(viewIntent);
                } catch (Exception e2) {
                    // Shown when no activity handles the notification URI, on the main thread,
                    // since this work runs on one without a looper.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "FCM not found", Toast.LENGTH_LONG).show());
                }
            } else if (!(title == null || StringsKt.isBlank(title))) {
                // A title with no stored story, like a null description, is saved with "".
                RssItem story = AppDataDatabase.Companion.getInstance(this).storyDao().getByTitle(title);
                String description = story != null ? story.getDescription() : null;
                String desc = description != null ? description : "";
                // First use of the lazy user DAO, resolved through UserDaoProvider.
                CategoryDao userDao = getUserDao();
                Intrinsics.checkNotNull(title);
                // The Favorite carries the title, the URL, the possibly fetched image and the
                // description; imageUrl may still be null here.
                userDao.insert(new Favorite(title, url, imageUrl, desc));
            }
        }
    }

    /**
     * Lazy source for the user database's DAO; it keeps the service so the service can act as the
     * context when the lazy holder invokes it.
     */
    private static final class UserDaoProvider extends Lambda<CategoryDao> implements Function0<CategoryDao> {
        final OgTagDataFetchIntentServiceDev service;

        UserDaoProvider(OgTagDataFetchIntentServiceDev service) {
            super(0);
            this.service = service;
        }

        @Override
        public final CategoryDao invoke() {
            return UserDataDatabase.Companion.getInstance(this.service).categoryDao();
        }
    }
}
