/*
 * Shows one news story passed in the launching intent: its title, source and date, an HTML article
 * body, an image slider, three ads, share, bookmark and whatsapp buttons, and a paged list of
 * related stories from the same category. onCreate does all setup in one pass after
 * setContentView, and every view is reached through findCachedViewById, which memoizes lookups.
 * The body is the readable content extracted from the description, or the raw description when
 * extraction yields nothing, and each path builds its own image list and link listener. Taps on
 * related stories come back through onItemClick, which opens a feed, a loader dialog or another
 * story.
 */
package com.valrevio.news.view.detail;

import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidlive.news.br.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.valrevio.news.ViewIds;
import com.valrevio.news.adsutil.AdConfig;
import com.valrevio.news.adsutil.NativeBannerAdLayout;
import com.valrevio.news.common.util.ViewUtils;
import com.valrevio.news.ui.listener.ItemClickListener;
import com.valrevio.news.db.dao.StoryDao;
import com.valrevio.news.model.RssDataInfo;
import com.valrevio.news.model2.NewsCategory;
import com.valrevio.news.model2.RssItem;
import com.valrevio.news.model2.Section;
import com.valrevio.news.model2.StateInfo;
import com.valrevio.news.util.Analytics;
import com.valrevio.news.util.AppConstants;
import com.valrevio.news.util.AppUtils;
import com.valrevio.news.util.DateFormatter;
import com.valrevio.news.util.Navigator;
import com.valrevio.news.view.BaseActivity;
import com.valrevio.news.view.detail.banner.ImageSliderAdapter;

import app.core.AppDataHandler;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class NewsDetailsActivity extends BaseActivity implements ItemClickListener {
    /**
     * Map from view id to the view found for it; created on the first lookup by
     * findCachedViewById.
     */
    private HashMap viewCache;
    /**
     * Holds the story DAO; DatabaseProvider runs once, on the first getNewsDao call, and within
     * this class only loadRelatedNews makes that call.
     */
    private final Lazy newsDao;
    /**
     * Link offered when sharing; onCreate sets it to a long-form URL before the short-link request
     * starts, and the static accessors below expose it.
     */
    private String shareLink;

    /**
     * Static accessors give code that holds an activity reference access to the private shareLink
     * field.
     */
    public static final String getShareLink(NewsDetailsActivity activity) {
        return activity.shareLink;
    }

    public static final void setShareLink(NewsDetailsActivity activity, String shareLink) {
        activity.shareLink = shareLink;
    }

    public NewsDetailsActivity() {
        this.newsDao = LazyKt.lazy(DatabaseProvider.INSTANCE);
    }

    public final StoryDao getNewsDao() {
        return (StoryDao) this.newsDao.getValue();
    }

    /**
     * Binds stories of the item's category to the related list, paged 10 at a time, observed
     * against this activity's lifecycle so delivery stops once it is destroyed.
     */
    private final void loadRelatedNews(RssItem data) {
        final StoryAdapter adapter = new StoryAdapter(this, this);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.relatedList);
        recyclerView.setAdapter(adapter);
        DataSource.Factory dataSource = getNewsDao().pagingByCategory(data.getCategoryId());
        new LivePagedListBuilder<>(dataSource, 10).build().observe(this, new Observer<PagedList<RssItem>>() {
            @Override
            public final void onChanged(PagedList<RssItem> pagedList) {
                // A null emission is ignored. An empty one only hides the heading, so the adapter
                // keeps whatever list it last received. A non-empty one shows the heading and
                // hands the list to the adapter.
                if (pagedList != null) {
                    if (!pagedList.isEmpty()) {
                        MaterialTextView relatedName = (MaterialTextView) findCachedViewById(ViewIds.relatedName);
                        ViewUtils.show(relatedName);
                        adapter.submitList(pagedList);
                    } else {
                        MaterialTextView relatedName = (MaterialTextView) findCachedViewById(ViewIds.relatedName);
                        ViewUtils.hide(relatedName);
                    }
                }
            }
        });
    }

    /**
     * Calls findViewById only when the map holds no non-null entry, so two lookups of the same id
     * cost one search. A null result is stored but reads back like an absent key, so the next call
     * searches again.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view lookup below depends on this layout being set first.
        setContentView(R.layout.activity_news_details);
        ((NativeBannerAdLayout) findCachedViewById(ViewIds.adTop)).loadAd(AdConfig.INSTANCE.getTopAdUnit());
        ((NativeBannerAdLayout) findCachedViewById(ViewIds.adCenter)).loadAd(AdConfig.INSTANCE.getCenterAdUnit());
        ((NativeBannerAdLayout) findCachedViewById(ViewIds.adBottom)).loadAd(AdConfig.INSTANCE.getBottomAdUnit());
        setTitle("");
        ((MaterialButton) findCachedViewById(ViewIds.share)).setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.ic_share), null, null, null);
        ((MaterialButton) findCachedViewById(ViewIds.bookmark)).setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.ic_surface_favorite), null, null, null);
        // getApplicationIcon throws NameNotFoundException when no package with that name is
        // installed; the whatsapp button is then left as the layout defines it, because it is
        // shown only after its icon is set.
        try {
            Drawable drawable = getPackageManager().getApplicationIcon("com.whatsapp");
            Button bookmark = (MaterialButton) findCachedViewById(ViewIds.bookmark);
            // Size the WhatsApp icon like the bookmark icon
            Rect bounds = bookmark.getCompoundDrawables()[0].getBounds();
            // The bookmark drawable was given intrinsic bounds just above, so its right and bottom
            // are its width and height. setCompoundDrawables keeps a drawable's own bounds, which
            // is why they are set here. Moving the bookmark setup below this block would leave
            // index 0 null.
            drawable.setBounds(0, 0, bounds.right, bounds.bottom);
            ((MaterialButton) findCachedViewById(ViewIds.whatsapp)).setCompoundDrawables(drawable, null, null, null);
            MaterialButton whatsapp = (MaterialButton) findCachedViewById(ViewIds.whatsapp);
            ViewUtils.show(whatsapp);
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        // When this extra is absent, only the two back handlers are wired and nothing else is
        // filled in.
        RssItem newsItem = (RssItem) getIntent().getParcelableExtra(AppConstants.ACCESSOR.getStoryDataKey());
        if (newsItem != null) {
            MaterialTextView materialTextView = (MaterialTextView) findCachedViewById(ViewIds.newsTitle);
            materialTextView.setText(newsItem.getTitle());
        }
        if (newsItem != null) {
            MaterialTextView materialTextView2 = (MaterialTextView) findCachedViewById(ViewIds.source);
            materialTextView2.setText(newsItem.getSource());
            try {
                DateFormatter dateFormatter = AppUtils.dateFormatter;
                Long pubDateLong = newsItem.getPubDateLong();
                // checkNotNull throws on a missing date; the catch turns that, or any formatting
                // failure, into an empty date label.
                Intrinsics.checkNotNull(pubDateLong);
                MaterialTextView materialTextView3 = (MaterialTextView) findCachedViewById(ViewIds.pubDate);
                materialTextView3.setText(dateFormatter.format(pubDateLong));
            } catch (Exception ex2) {
                MaterialTextView materialTextView4 = (MaterialTextView) findCachedViewById(ViewIds.pubDate);
                materialTextView4.setText("");
            }
            String url = newsItem.getUrl();
            String description2 = newsItem.getDescription();
            // checkNotNull throws NullPointerException when the description is null, and this call
            // sits outside any catch.
            Intrinsics.checkNotNull(description2);
            // Extract the readable article body from the description
            String image = new net.dankito.readability4j.Readability4J(url, description2).parse().getContent();
            // getContent may return null; the raw description is then rendered instead, with its
            // own image list and link listener.
            if (image != null) {
                ArrayList<String> images = HtmlImageParser.INSTANCE.extractImages(image);
                String imageUrl = newsItem.getImage();
                // The item's own image goes first unless it is blank or already extracted. For
                // example, extracted [a.jpg, b.jpg] with item image c.jpg gives [c.jpg, a.jpg,
                // b.jpg], while item image b.jpg leaves the list unchanged.
                if (!(imageUrl == null || StringsKt.isBlank(imageUrl)) && !images.contains(newsItem.getImage())) {
                    images.add(0, newsItem.getImage());
                }
                ((HtmlTextView) findCachedViewById(ViewIds.data)).setOnClickATagListener(new ContentLinkClickListener(this, newsItem));
                try {
                    ((HtmlTextView) findCachedViewById(ViewIds.data)).setHtml(image);
                } catch (Exception ex3) {
                    // Fall back to the platform HTML parser
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from
                        // API 24 (N); older devices use the one-argument form.
                        HtmlTextView data = (HtmlTextView) findCachedViewById(ViewIds.data);
                        data.setText(Html.fromHtml(image, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        HtmlTextView data2 = (HtmlTextView) findCachedViewById(ViewIds.data);
                        data2.setText(Html.fromHtml(image));
                    }
                }
                if (!images.isEmpty()) {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter(images, supportFragmentManager, false, 4, null);
                    ViewPager viewPager = (ViewPager) findCachedViewById(ViewIds.viewPager);
                    viewPager.setAdapter(imageSliderAdapter);
                    ((TabLayout) findCachedViewById(ViewIds.tabLayout)).setupWithViewPager((ViewPager) findCachedViewById(ViewIds.viewPager), true);
                    // A single image needs no page indicator, so one image hides the tabs and two
                    // or more keep them.
                    if (images.size() < 2) {
                        TabLayout tabLayout = (TabLayout) findCachedViewById(ViewIds.tabLayout);
                        ViewUtils.hide(tabLayout);
                    }
                } else {
                    // No images: hide the slider and its controls, show the plain back link
                    ViewPager viewPager2 = (ViewPager) findCachedViewById(ViewIds.viewPager);
                    ViewUtils.hide(viewPager2);
                    TabLayout tabLayout2 = (TabLayout) findCachedViewById(ViewIds.tabLayout);
                    ViewUtils.hide(tabLayout2);
                    AppCompatImageView zoom = (AppCompatImageView) findCachedViewById(ViewIds.zoom);
                    ViewUtils.hide(zoom);
                    ImageButton back = (ImageButton) findCachedViewById(ViewIds.back);
                    ViewUtils.hide(back);
                    MaterialTextView goBack = (MaterialTextView) findCachedViewById(ViewIds.goBack);
                    ViewUtils.show(goBack);
                }
            } else {
                // Same flow as the branch above, applied to the raw description, with
                // DescriptionLinkClickListener handling link taps.
                String body = newsItem.getDescription();
                Intrinsics.checkNotNull(body);
                ArrayList<String> images2 = HtmlImageParser.INSTANCE.extractImages(body);
                String imageUrl2 = newsItem.getImage();
                if (!(imageUrl2 == null || StringsKt.isBlank(imageUrl2)) && !images2.contains(newsItem.getImage())) {
                    images2.add(0, newsItem.getImage());
                }
                ((HtmlTextView) findCachedViewById(ViewIds.data)).setOnClickATagListener(new DescriptionLinkClickListener(this, newsItem));
                try {
                    ((HtmlTextView) findCachedViewById(ViewIds.data)).setHtml(body);
                } catch (Exception ex4) {
                    // Fall back to the platform HTML parser
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        HtmlTextView data3 = (HtmlTextView) findCachedViewById(ViewIds.data);
                        data3.setText(Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        HtmlTextView data4 = (HtmlTextView) findCachedViewById(ViewIds.data);
                        data4.setText(Html.fromHtml(body));
                    }
                }
                if (!images2.isEmpty()) {
                    FragmentManager supportFragmentManager2 = getSupportFragmentManager();
                    ImageSliderAdapter imageSliderAdapter2 = new ImageSliderAdapter(images2, supportFragmentManager2, false, 4, null);
                    ViewPager viewPager3 = (ViewPager) findCachedViewById(ViewIds.viewPager);
                    viewPager3.setAdapter(imageSliderAdapter2);
                    ((TabLayout) findCachedViewById(ViewIds.tabLayout)).setupWithViewPager((ViewPager) findCachedViewById(ViewIds.viewPager), true);
                    if (images2.size() < 2) {
                        TabLayout tabLayout3 = (TabLayout) findCachedViewById(ViewIds.tabLayout);
                        ViewUtils.hide(tabLayout3);
                    }
                } else {
                    // No images: hide the slider and its controls, show the plain back link
                    ViewPager viewPager4 = (ViewPager) findCachedViewById(ViewIds.viewPager);
                    ViewUtils.hide(viewPager4);
                    TabLayout tabLayout4 = (TabLayout) findCachedViewById(ViewIds.tabLayout);
                    ViewUtils.hide(tabLayout4);
                    AppCompatImageView zoom2 = (AppCompatImageView) findCachedViewById(ViewIds.zoom);
                    ViewUtils.hide(zoom2);
                    ImageButton back2 = (ImageButton) findCachedViewById(ViewIds.back);
                    ViewUtils.hide(back2);
                    MaterialTextView goBack2 = (MaterialTextView) findCachedViewById(ViewIds.goBack);
                    ViewUtils.show(goBack2);
                }
            }
            this.shareLink = "https://" + StringsKt.replace("com.androidlive.news.br", ".", "", false) + ".page.link?apn=com.androidlive.news.br&link=" + newsItem.getUrl() + "&utm_medium=NEWS&utm_source=android";
            // The same host, without a query, serves as the domain prefix for the short-link
            // request.
            String link = "https://" + StringsKt.replace("com.androidlive.news.br", ".", "", false) + ".page.link";
            // The builder mirrors the long form: the article URL as the deep link, this app's
            // package for Android, and source android, medium NEWS and the article URL as the
            // analytics campaign.
            DynamicLink.Builder linkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
            linkBuilder.setLink(Uri.parse(newsItem.getUrl()));
            linkBuilder.setDomainUriPrefix(link);
            String packageName = getPackageName();
            linkBuilder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder(packageName).build());
            DynamicLink.GoogleAnalyticsParameters.Builder analyticsBuilder = new DynamicLink.GoogleAnalyticsParameters.Builder();
            analyticsBuilder.setSource("android");
            analyticsBuilder.setMedium("NEWS");
            analyticsBuilder.setCampaign(newsItem.getUrl());
            linkBuilder.setGoogleAnalyticsParameters(analyticsBuilder.build());
            // The request completes asynchronously; only success is handled, by a listener that
            // gets the activity and the item.
            linkBuilder.buildShortDynamicLink().addOnSuccessListener(new ShortLinkSuccessListener<>(this, newsItem));
            ((MaterialButton) findCachedViewById(ViewIds.share)).setOnClickListener(new ShareClickListener(this, newsItem));
            ((MaterialButton) findCachedViewById(ViewIds.whatsapp)).setOnClickListener(new WhatsappClickListener(this, newsItem));
            ((MaterialButton) findCachedViewById(ViewIds.bookmark)).setOnClickListener(new BookmarkClickListener(this, newsItem));
            MaterialTextView sourceLink = (MaterialTextView) findCachedViewById(ViewIds.sourceLink);
            String string = getString(R.string.readmore);
            String source = newsItem.getSource();
            Intrinsics.checkNotNull(source);
            // The literal %s in the read-more text is replaced with the source rather than
            // formatted, so a template "Read at %s" with source "Daily" gives "Read at Daily";
            // checkNotNull throws when the source is null.
            sourceLink.setText(StringsKt.replace(string, "%s", source, false));
            ((MaterialTextView) findCachedViewById(ViewIds.sourceLink)).setOnClickListener(new SourceLinkClickListener(this, newsItem));
            // Loaded last and only for a present item, since the query is keyed by its category
            // id.
            loadRelatedNews(newsItem);
        }
        ((ImageButton) findCachedViewById(ViewIds.back)).setOnClickListener(new View.OnClickListener() {
            // Both back controls act as the system back; the no-image branches hide back and show
            // goBack, so which one the user sees depends on the image list.
            @Override
            public final void onClick(View view) {
                NewsDetailsActivity.this.onBackPressed();
            }
        });
        ((MaterialTextView) findCachedViewById(ViewIds.goBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NewsDetailsActivity.this.onBackPressed();
            }
        });
        // Logged only for a present item, after the screen is set up.
        if (newsItem != null) {
            Analytics.INSTANCE.logNewsReadNew(newsItem.getTitle());
        }
    }

    @Override
    public void onItemClick(Object data) {
        // Payloads other than RssItem are ignored.
        if (data instanceof RssItem) {
            RssItem item = (RssItem) data;
            String url = item.getUrl();
            // A blank URL takes precedence over the option-click flag: such an item opens a feed
            // instead of a story.
            if (url == null || StringsKt.isBlank(url)) {
                // No article link: open the feed the item belongs to
                RssDataInfo dataInfo;
                // The category id is tried against three tables in order: news categories, then
                // sections, then state entries. The first match supplies the four fields of the
                // feed's RssDataInfo, and with no match nothing opens. These queries run on the
                // calling thread.
                NewsCategory categoryId = AppDataHandler.getAppDatabase().newsCategoryDao().getById(item.getCategoryId());
                if (categoryId != null) {
                    dataInfo = new RssDataInfo(categoryId.getId(), categoryId.getDn(), categoryId.getUrls(), categoryId.getFsdbDocumentId());
                } else {
                    Section section = AppDataHandler.getAppDatabase().sectionDao().getById(item.getCategoryId());
                    if (section == null) {
                        StateInfo stateInfo = AppDataHandler.getAppDatabase().stateInfoDao().getById(item.getCategoryId());
                        if (stateInfo != null) {
                            RssDataInfo feedData = new RssDataInfo(stateInfo.getId(), stateInfo.getDn(), stateInfo.getUrls(), stateInfo.getFsdbDocumentId());
                            Navigator.INSTANCE.openFeed(this, feedData);
                        }
                        // Returns here whether or not a state entry matched, since that case opens
                        // its feed inside this branch.
                        return;
                    }
                    dataInfo = new RssDataInfo(section.getId(), section.getDn(), section.getUrls(), section.getFsdbDocumentId());
                }
                Navigator.INSTANCE.openFeed(this, dataInfo);
            } else if (item.isOptionClick()) {
                // Option-click items show a loader dialog built from the item's title instead of
                // navigating.
                LoaderDialog.newInstance(item.getTitle(), null).show(getSupportFragmentManager(), "loader_fragment");
            } else {
                // Any other item with a URL opens its own story screen.
                Navigator.INSTANCE.openNews(this, item);
            }
        }
    }
}
