/*
 * Runs the radio screen, which has a toolbar with an up button, top and bottom banner ads, one tab
 * per radio category and a player fragment. onCreate gets an activity-scoped
 * MediaPlaybackViewModel and observes its category list. Each non-empty emission builds a new
 * pager adapter, and every emission hides the progress bar that was shown at startup. A second
 * observer refreshes the bottom banner whenever a station is clicked. View lookups go through
 * findCachedViewById, which remembers findViewById results by id.
 */
package com.valrevio.radio.UI;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.androidlive.news.br.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.valrevio.news.ViewIds;
import com.valrevio.news.adsutil.AdConfig;
import com.valrevio.news.adsutil.NativeBannerAdLayout;
import com.valrevio.news.common.util.ViewUtils;
import com.valrevio.news.util.AppUtils;
import com.valrevio.news.util.DialogHelper;
import com.valrevio.news.view.BaseActivity;
import com.valrevio.radio.UI.adapter.PlayerFragment;
import com.valrevio.radio.UI.adapter.PodcastTabFragment;
import com.valrevio.radio.UI.adapter.MediaItemListFragment;
import com.valrevio.radio.UI.factory.ViewModelFactoryProvider;
import com.valrevio.radio.UI.viewmodels.ControllerViewModelFactory;
import com.valrevio.radio.UI.viewmodels.MediaPlaybackViewModel;

import app.media.model.RadioCategory;
import app.media.model.RadioStation;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RadioTabActivity extends BaseActivity {


    /**
     * Gives each category one page. The category with id "podcast" gets a PodcastTabFragment, and
     * every other category gets a MediaItemListFragment built from its id. The list is stored as
     * given.
     */
    public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        private final List<RadioCategory> categories;


        public CategoryPagerAdapter(FragmentManager supportFragmentManager, List<RadioCategory> categoryList) {
            super(supportFragmentManager);
            Intrinsics.checkNotNullParameter(supportFragmentManager, "supportFragmentManager");
            Intrinsics.checkNotNullParameter(categoryList, "categoryList");

            categories = categoryList;
        }


        @Override
        public int getCount() {
            return categories.size();
        }


        @Override
        public CharSequence getPageTitle( int position) {
            return categories.get(position).getCategoryName();
        }


        @Override
        public Fragment getItem( int position) {
            // areEqual tolerates null, so a category with a null id takes the else branch and then
            // fails the mediaId null check in MediaItemListFragment.newInstance.
            if (Intrinsics.areEqual(categories.get(position).getId(), "podcast")) {
                return PodcastTabFragment.Companion.newInstance();
            }

            else {
                return MediaItemListFragment.Companion.newInstance(categories.get(position).getId());
            }
        }
    }


    /**
     * Scoped to the activity. MediaItemListFragment asks the activity's ViewModelProvider for the
     * same class, so every category page receives this same instance.
     */
    private MediaPlaybackViewModel viewModel;


    /**
     * Maps a boxed view id to its View. Nothing in this class clears it, so entries last as long
     * as the activity.
     */
    private HashMap viewCache;


    /**
     * Calls findViewById only when the map has no view for the id. A null result is stored as
     * well, but a stored null also reads as a miss, so an id with no view is searched again on
     * every call.
     */
    public View findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(viewId);
        View result = view;
        if (view == null) {
            result = findViewById(viewId);
            viewCache.put(viewId, result);
        }

        return result;
    }


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before any lookup, because without the layout every findViewById returns
        // null.
        setContentView(R.layout.activity_radio);
        setSupportActionBar((MaterialToolbar) findCachedViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // The action bar is non-null only because the toolbar was installed just above, and the
        // check throws if it is null.
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowHomeEnabled(true);
        ((NativeBannerAdLayout) findCachedViewById(ViewIds.adTop)).loadAd(AdConfig.Companion.getTopBannerAd());
        ((NativeBannerAdLayout) findCachedViewById(ViewIds.adBottom)).loadAd(AdConfig.Companion.getBottomBannerAd());
        ProgressBar progressBar = (ProgressBar) findCachedViewById(ViewIds.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        // The spinner stays visible until the first category emission, when the observer below
        // hides it.
        ViewUtils.show(progressBar);
        // The hardware volume keys adjust media volume on this screen.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Set up viewmodel
        ControllerViewModelFactory factory = ViewModelFactoryProvider.INSTANCE.createControllerFactory(this);
        // Scoping to this activity keeps the view model across configuration changes and shares it
        // with the category fragments.
        ViewModel viewModelBase = new ViewModelProvider(this, factory).get(MediaPlaybackViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelBase, "ViewModelProvider(this, \u2026ityViewModel::class.java)");


        viewModel = (MediaPlaybackViewModel) viewModelBase;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // This is a raw Observer, so the emitted value is cast to List without any check of its
        // element types.
        viewModel.getRadioStations().observe(this, new Observer() {


            @Override
            public void onChanged( Object categories) {
                setCategories((List) categories);
            }


            public final void setCategories( List it) {

                Intrinsics.checkNotNullExpressionValue(it, "it");
                // An empty list sets no adapter, so the pager keeps what it had, which is nothing
                // on the first emission. The spinner is still hidden below, so an empty result
                // shows a screen with no tabs.
                if (!it.isEmpty()) {
                    RadioTabActivity activity = RadioTabActivity.this;

                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                    // A new adapter is built on every non-empty emission, so all pages are rebuilt
                    // from the latest list.
                    CategoryPagerAdapter adapter = activity.new CategoryPagerAdapter(fragmentManager, it);
                    ViewPager container = (ViewPager) findCachedViewById(ViewIds.container);
                    Intrinsics.checkNotNullExpressionValue(container, "container");
                    container.setAdapter(adapter);
                    TabLayout tabs = (TabLayout) findCachedViewById(ViewIds.tabs);


                    // Creates one tab per page and takes the tab text from getPageTitle.
                    tabs.setupWithViewPager(container);
                }

                ProgressBar loadingSpinner = (ProgressBar) findCachedViewById(ViewIds.progressBar);
                Intrinsics.checkNotNullExpressionValue(loadingSpinner, "progressBar");
                ViewUtils.hide(loadingSpinner);
            }
        });


        // Set up player fragment
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        // Runs on every onCreate, including after recreation, so a restored player fragment in
        // fragmentPlayer is replaced by a new instance.
        transaction.replace(R.id.fragmentPlayer, PlayerFragment.Companion.newInstance());
        // commit only schedules the transaction on the main thread, so the player is not attached
        // yet when this method returns.
        transaction.commit();

        //show dialog on network not available
        if (!AppUtils.INSTANCE.isNetworkAvailable(this)) {
            // Connectivity is checked once per onCreate and is not re-checked afterwards.
            DialogHelper dialogHelper = DialogHelper.INSTANCE;

            String message = this.getResources().getString(R.string.no_network_connection);

            Intrinsics.checkNotNullExpressionValue(message, "this@RadioTabActivity.re\u2026ng.no_network_connection)");
            dialogHelper.showDialog(this, "", message, this.getResources().getString(R.string.close), null, null);
        }


        MediaPlaybackViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // Each clicked station only triggers a refresh of the bottom banner, and the station value
        // itself is not used.
        viewModel.getClickedItem().observe(this, new Observer<RadioStation>() {
            @Override
            public final void onChanged(RadioStation radioStation) {
                ((NativeBannerAdLayout) RadioTabActivity.this.findCachedViewById(ViewIds.adBottom)).refreshAd(AdConfig.Companion.getBottomBannerAd());
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // Only the toolbar up arrow is handled here, and it finishes the activity. Every other
        // item goes to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            finish();
            return true;
        }
    }
}
