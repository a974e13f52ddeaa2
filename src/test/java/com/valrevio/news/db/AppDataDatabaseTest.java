/*
 * Stores and reads back rows of every kind the app's main Room database holds, through its DAOs.
 * Inline arch tasks make LiveData and paged queries yield results on the test thread, so current
 * and firstPage can read them at once. Several tests reach the same table through two accessors,
 * such as getNewsCategoryDao and newsCategoryDao, showing they share data. Every test ends with
 * clearAllTables on top of AppTest's own reset.
 */
package com.valrevio.news.db;

import static com.valrevio.news.db.DbTestSupport.current;
import static com.valrevio.news.db.DbTestSupport.firstPage;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.valrevio.news.model.UrlGroup;
import com.valrevio.news.model2.AppUpdate;
import com.valrevio.news.model2.District;
import com.valrevio.news.model2.DomainInfo;
import com.valrevio.news.model2.Gallery;
import com.valrevio.news.model2.HomeHeader;
import com.valrevio.news.model2.ListAdData;
import com.valrevio.news.model2.LiveTV;
import com.valrevio.news.model2.LocalDocumentVersion;
import com.valrevio.news.model2.NewsCategory;
import com.valrevio.news.model2.Publisher;
import com.valrevio.news.model2.PublisherCategory;
import com.valrevio.news.model2.RemoteDocumentVersion;
import com.valrevio.news.model2.RssItem;
import com.valrevio.news.model2.Section;
import com.valrevio.news.model2.Splash;
import com.valrevio.news.model2.StateInfo;
import com.valrevio.news.model2.Website;
import com.valrevio.news.model2.WhatsappShare;

import com.valrevio.news.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDataDatabaseTest extends AppTest {
    /**
     * Comes from getDatabase, the same instance the app uses in this JVM.
     */
    private AppDataDatabase db;

    @Before
    public void open() {
        // Must run before the first LiveData query, or current would read values that have not
        // been delivered yet.
        DbTestSupport.runArchTasksInline();
        db = AppDataDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void clear() {
        db.clearAllTables();
    }

    /**
     * The title doubles as the URL suffix, and date decides order: a larger date sorts as newer.
     */
    private static RssItem story(String title, String category, long date) {
        return new RssItem(title, category, null, null, "http://h/" + title, date, null, null, null, null, false);
    }

    private static List<String> titles(List<RssItem> items) {
        final List<String> titles = new ArrayList<>();
        for (RssItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void storiesAreReadNewestFirstByTitleAndByPage() {
        db.storyDao().insert(asList(story("old", "c", 1), story("new", "c", 2), story("other", "d", 3)));
        // "new" has date 2 against 1 for "old", so it is the newest in category c.
        assertEquals("new", db.storyDao().getStory("c").getTitle());
        // No update time was given to story, so none is read back.
        assertNull(db.storyDao().getStory("c").getUpdateTime());
        assertEquals("http://h/old", db.storyDao().getByTitle("old").getUrl());
        assertEquals(asList("new", "old"), titles(firstPage(db.storyDao().pagingByCategoryAlt("c"))));
        assertEquals(asList("new", "old"), titles(current(db.storyDao().observeByCategory("c"))));
        // After deleteByKeys gets only "d", the test expects category c to have no story left.
        db.storyDao().deleteByKeys(singletonList("d"));
        assertNull(db.storyDao().getStory("c"));
    }

    @Test
    public void documentVersionsAreKeptPerId() {
        // Both rows use the id City; reading back gives 4, so one row per id remains, holding the
        // later insert.
        db.remoteDocumentVersionDao().insertAll(asList(new RemoteDocumentVersion("City", 3), new RemoteDocumentVersion("City", 4)));
        db.localDocumentVersionDao().insert(new LocalDocumentVersion("City", 2));
        assertEquals(4, db.documentVersionDao().getVersion("City").getV());
        assertNull(db.remoteDocumentVersionDao().getVersion("Radio"));
        // The local version 2 sits apart from the remote 4 under the same id.
        assertEquals(2, db.getLocalDocumentVersionDao().getVersion("City").getV());
        assertEquals(1, db.localDocumentVersionDao().getAll().size());
    }

    @Test
    public void districtsAreFoundByHindiNameAndReplaced() {
        // The Hindi name is the lookup key for both findDistrict and findByCategory.
        db.cityLocalCache().insert(singletonList(new District("Agra", "आगरा", new ArrayList<>(asList("http://a/1", "http://a/2")))));
        assertEquals(asList("http://a/1", "http://a/2"), db.getCityDao().findDistrict("आगरा").getUrls());
        assertEquals("Agra", db.getDistrictDao().findByCategory("आगरा").getDistrictName());
        db.cityLocalCache().clear();
        assertTrue(db.districtDao().getAllDistricts().isEmpty());
    }

    @Test
    public void categoriesSectionsAndStatesAreFoundById() {
        db.getNewsCategoryDao().insert(singletonList(new NewsCategory("n1", "News", "doc", singletonList("http://n"))));
        db.trendingDao().insertAll(singletonList(new Section("s1", "Sec", null, new ArrayList<>(singletonList("http://s?a=1&b=2")))));
        db.stateInfoDao().insert(singletonList(new StateInfo("st1", "State", "doc", singletonList("http://st"))));
        assertEquals(singletonList("http://n"), db.newsCategoryDao().findById("n1").getUrls());
        assertEquals("Sec", db.sectionDao().getById("s1").getDn());
        assertEquals("s1", db.sectionDao().getByUrl("http://s?a=1&b=2").getId());
        assertNull(db.sectionDao().getByUrl("http://s"));
        assertEquals(singletonList("http://st"), db.stateInfoDao().findById("st1").getUrls());
        // The LiveData getters return one row each, read through current.
        assertEquals(1, current(db.getNewsCategoryDao().getAll()).size());
        assertEquals(1, current(db.trendingDao().getAllLiveData()).size());
        assertEquals(1, current(db.stateInfoDao().observeAll()).size());
        db.getNewsCategoryDao().deleteAll();
        db.trendingDao().clear();
        db.stateInfoDao().deleteAll();
        assertNull(db.newsCategoryDao().getById("n1"));
        assertNull(db.sectionDao().findById("s1"));
        assertNull(db.stateInfoDao().getById("st1"));
    }

    @Test
    public void mediaListsAreStoredAndCleared() {
        // Website rows also start at id 0; getAll below returns their first field, t1 and t2,
        // which getWebsitesByCategory then filters on.
        db.liveTvDao().insert(singletonList(new LiveTV(0, "tv", "http://tv", "", false)));
        db.websiteDao().insertAll(asList(new Website(0, "t1", "w", "", "http://w"), new Website(0, "t2", "x", "", "")));
        db.getGalleryDao().insert(singletonList(new Gallery("g1", null, "doc", null, new ArrayList<>(singletonList("http://g")))));
        db.getPublisherCategoryDao().insert(singletonList(new PublisherCategory(7, "pc", new ArrayList<>())));
        // A publisher's tabs hold UrlGroup lists, read back by category 7 through getPage.
        db.getPublisherDao().insert(singletonList(new Publisher("http://p", 7, "p", "", new ArrayList<>(singletonList(new UrlGroup("tab", singletonList("http://p/1")))))));
        db.getWhatsappDao().insertAll(singletonList(new WhatsappShare(0, "joke", "t", "d", false)));
        assertEquals("http://tv", current(db.liveTvDao().getAll()).get(0).getUrl());
        assertEquals(asList("t1", "t2"), current(db.websiteDao().getAll()));
        assertEquals("w", current(db.websiteDao().getWebsitesByCategory("t1")).get(0).getDn());
        assertEquals(singletonList("http://g"), current(db.getGalleryDao().getAll()).get(0).getUrls());
        assertEquals("pc", current(db.getPublisherCategoryDao().getAll()).get(0).getDn());
        assertEquals(singletonList("http://p/1"), db.getPublisherDao().getPage(7).get(0).getTbs().get(0).getUrls());
        // The paged WhatsApp query returns the stored share flag false.
        assertFalse(firstPage(db.getWhatsappDao().pagingByType("joke")).get(0).getShare());
        db.liveTvDao().clear();
        db.websiteDao().deleteAll();
        db.getGalleryDao().clear();
        db.getPublisherCategoryDao().clear();
        db.getPublisherDao().clear();
        db.getWhatsappDao().clear();
        assertTrue(current(db.liveTvDao().getAll()).isEmpty());
        assertTrue(current(db.websiteDao().getAll()).isEmpty());
        assertTrue(current(db.getGalleryDao().getAll()).isEmpty());
        assertTrue(current(db.getPublisherCategoryDao().getAll()).isEmpty());
        assertTrue(db.getPublisherDao().getPage(7).isEmpty());
        assertTrue(firstPage(db.getWhatsappDao().pagingByType("joke")).isEmpty());
    }

    @Test
    public void syncedSettingsAreStoredAndCleared() {
        // Every list field here is stored through the type converters and must come back equal.
        db.domainInfoDao().insert(singletonList(new DomainInfo("h.example", "H", "f", "", true, false, new ArrayList<>(singletonList("ad")))));
        db.getAppUpdateDao().insert(new AppUpdate(1, 2, "update", true, asList(30, 31)));
        db.getHomeHeaderDao().insert(singletonList(new HomeHeader(0, null, null, null, 4, null, "", null, "", asList(1, 2), new ArrayList<>())));
        db.getListAdDao().insert(new ListAdData(0, true, asList(3, 9)));
        db.appConfigDao().insert(new Splash(0, 1, "http://i", "App", null, 1500));
        assertEquals(singletonList("ad"), db.domainInfoDao().getByHost("h.example").getBlacklist());
        assertEquals(asList(30, 31), db.getAppUpdateDao().get().getVersions());
        assertEquals(asList(1, 2), current(db.getHomeHeaderDao().observeAll()).get(0).getDays());
        assertEquals(asList(3, 9), db.getListAdDao().get().getPositions());
        assertEquals(1500, db.appConfigDao().getAppInfo().getDuration());
        // deleteAll and clear leave the Splash row, which is gone only after clearAllTables.
        db.domainInfoDao().deleteAll();
        db.getAppUpdateDao().clear();
        db.getHomeHeaderDao().deleteAll();
        db.getListAdDao().deleteAll();
        assertNull(db.domainInfoDao().getByHost("h.example"));
        assertNull(db.getAppUpdateDao().get());
        assertTrue(current(db.getHomeHeaderDao().observeAll()).isEmpty());
        assertNull(db.getListAdDao().get());
        db.clearAllTables();
        assertNull(db.appConfigDao().getAppInfo());
    }
}
