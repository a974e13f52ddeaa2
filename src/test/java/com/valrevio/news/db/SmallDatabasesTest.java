/*
 * Covers the app's smaller Room databases: user data, flags, radio, sent notifications and saved
 * cities. Each test writes rows, reads them back through the DAO and LiveData via current, and
 * often through a second accessor to show both reach the same store. The LiveData reads work only
 * because inline is run before each test. The user, flag, sent-notification and city tests clear
 * their tables at the end.
 */
package com.valrevio.news.db;

import static com.valrevio.news.db.DbTestSupport.current;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.media.model.Podcast;
import app.media.model.RadioCategory;
import app.media.model.RadioStation;

import com.valrevio.news.db.dao.CategoryDao;
import com.valrevio.news.db.dao.NotificationDao;
import com.valrevio.news.model2.Favorite;
import com.valrevio.news.model2.Flag;
import com.valrevio.news.model2.LocalDocumentVersion;
import com.valrevio.news.model2.NewsItem;
import com.valrevio.news.view.city.MyCity;
import com.valrevio.news.view.city.MyCityDatabase;
import com.valrevio.notification.db.NotificationDatabase;
import com.valrevio.notification.db.SentNotification;
import com.valrevio.radio.radiodb.RadioDatabase;

import com.valrevio.news.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmallDatabasesTest extends AppTest {
    /**
     * The application from Robolectric, used as the context for every database's accessor.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void inline() {
        DbTestSupport.runArchTasksInline();
    }

    /**
     * Only the title is set; it is enough to tell the notifications apart.
     */
    private static NewsItem notification(String title) {
        final NewsItem item = new NewsItem();
        item.setTitle(title);
        return item;
    }

    @Test
    public void userDataHoldsFavoritesNotificationsAndVersions() {
        final UserDataDatabase db = UserDataDatabase.getInstance(context);
        final CategoryDao favorites = db.categoryDao();
        favorites.insert(new Favorite("t", "http://t", null, ""));
        assertEquals("http://t", favorites.getByTitle("t").getLink());
        favorites.deleteByTitle("t");
        assertNull(favorites.getByTitle("t"));
        // Reached through Companion.getInstance, yet the test treats it as the same database as
        // db.
        final NotificationDao notifications = UserDataDatabase.Companion.getInstance(context).notificationDao();
        for (int i = 0; i < 201; i++) {
            notifications.insert(notification("n" + i));
        }
        // 201 rows n0 to n200 go in, and trim leaves 200. The newest, n200, is listed first.
        notifications.trim();
        final List<NewsItem> kept = notifications.getAll();
        assertEquals(200, kept.size());
        assertEquals("n200", kept.get(0).getTitle());
        notifications.deleteAll();
        assertTrue(notifications.getAll().isEmpty());
        db.localDocumentVersionDao().insert(new LocalDocumentVersion("Whatsapp", 5));
        // Written through getInstance and read back through getDatabase, so both hand out the same
        // stored data.
        assertEquals(5, UserDataDatabase.getDatabase(context).localDocumentVersionDao().getVersion("Whatsapp").getV());
        db.clearAllTables();
    }

    @Test
    public void flagIsObserved() {
        final FlagDataDatabase db = FlagDataDatabase.getDatabase(context);
        // Before any insert, the flag LiveData holds null.
        assertNull(current(db.flagDao().getFlag()));
        final Flag flag = new Flag();
        flag.setPARTNER_COUNT(4);
        flag.setRADIO_ICON_URL(null);
        db.flagDao().insert(flag);
        // Compared with equals against the object inserted, so it depends on Flag's equality.
        assertEquals(flag, current(db.flagDao().getFlag()));
        db.clearAllTables();
    }

    @Test
    public void radioCategoriesKeepTheirStationsAndPodcastsGroupByCategory() {
        final RadioDatabase db = RadioDatabase.getDatabase(context);
        final List<RadioStation> stations = new ArrayList<>(singletonList(new RadioStation("s1", "http://s1", "", "FM", null, false)));
        // The podcast category has no stations at all, yet it still counts among the 2 categories.
        db.getRadioStationDao().insert(asList(new RadioCategory("fm", "FM", stations, null), new RadioCategory("podcast", "Podcast", null, null)));
        assertEquals(stations, db.getRadioStationDao().getPlaylist("fm").getRadioStationList());
        assertEquals(2, current(RadioDatabase.Companion.getInstance(context).radioDao().getAllCategories()).size());
        // Clearing through radioStationDao empties what getAll returns from another instance
        // accessor.
        db.radioStationDao().clear();
        assertTrue(RadioDatabase.getInstance(context).radioStationDao().getAll().isEmpty());
        db.podcastDao().insertAll(asList(new Podcast("1", null, null, null, "news", null, null, null, "a"), new Podcast("2", null, null, null, "sport", null, null, null, "b")));
        // getTitles returns the fifth constructor field, the value getByPlaylist filters on;
        // "sport" then yields the podcast whose last field is "b".
        assertEquals(asList("news", "sport"), current(db.podcastDao().getTitles()));
        assertEquals("b", db.podcastDao().getByPlaylist("sport").get(0).getTitle());
        db.podcastDao().deleteAll();
        assertEquals(0, db.podcastDao().getCount());
    }

    @Test
    public void sentNotificationsAreListedByTopic() {
        final NotificationDatabase db = NotificationDatabase.getDatabase(context);
        db.notificationDao().insert(new SentNotification("Agra", "one"));
        // An exact duplicate of the first row; the topic query still lists it once.
        db.notificationDao().insert(new SentNotification("Agra", "one"));
        db.notificationDao().insert(new SentNotification("Pune", "two"));
        assertEquals(singletonList(new SentNotification("Agra", "one")), current(db.notificationDao().getNotificationsByTopic("Agra")));
        // A null topic matches no row.
        assertTrue(current(db.notificationDao().getNotificationsByTopic(null)).isEmpty());
        db.clearAllTables();
    }

    @Test
    public void citiesKeepTheirOrderInAMutableList() {
        final MyCityDatabase db = MyCityDatabase.getInstance(context);
        db.cityDao().insert(new MyCity("Agra"));
        db.cityDao().insert(new MyCity("Pune"));
        // Agra again: the list keeps it once, at its first position, and getAll's value can be
        // cast to ArrayList.
        db.cityDao().insert(new MyCity("Agra"));
        final ArrayList<MyCity> cities = (ArrayList<MyCity>) current(db.cityDao().getAll());
        assertEquals(asList(new MyCity("Agra"), new MyCity("Pune")), cities);
        db.clearAllTables();
    }
}
