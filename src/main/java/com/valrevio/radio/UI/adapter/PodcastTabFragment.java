/*
 * A tabbed pager of podcast categories whose tabs and pages come from a view model that is
 * resolved lazily through the store and factory suppliers given to createViewModelLazy.
 * onActivityCreated subscribes to the titles and loading LiveData, then asks the view model to
 * load. Each non-empty titles list builds a new PagerAdapter on the child fragment manager, with
 * one PodcastListFragment per title. The adapter is attached to the horizontal ViewPager2, and a
 * TabLayoutMediator with TabConfigStrategy reads tab text back from that adapter. A page-change
 * callback logs the selected tab's title to Analytics, and the loading flag shows or hides the
 * progress bar.
 */
package com.valrevio.radio.UI.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valrevio.news.BaseFragment;
import com.valrevio.news.ViewIds;
import com.valrevio.news.common.util.ViewUtils;
import com.valrevio.news.util.Analytics;
import com.valrevio.news.view.trendinglist.ActivityViewModelFactorySupplier;
import com.valrevio.news.view.trendinglist.ActivityViewModelStoreSupplier;
import com.valrevio.radio.UI.viewmodels.PodcastTabFragmentViewModel;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

/**
 * Hosts one tab and pager page per category from the view model. Views are found through
 * getCachedView, which keeps found views in viewCache.
 */
public final class PodcastTabFragment extends BaseFragment {
    /**
     * Holds the factory method; newInstance returns a new fragment with no arguments bundle.
     */
    public static final Companion Companion = new Companion(null);

    public PodcastTabFragment() {
        super();
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The marker argument is ignored; it only gives Companion a public constructor that
         * delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PodcastTabFragment newInstance() {
            return new PodcastTabFragment();
        }

    }

    /**
     * Maps pager positions to titles: position i shows the page and tab for titles.get(i), so the
     * item count equals the list size.
     */
    public final class PagerAdapter extends FragmentStateAdapter {
        private final List<String> titles;

        /**
         * Returns null only when titles is null; a position outside the list throws from List.get.
         */
        public final CharSequence getPageTitle(int position) {
            List<String> list = this.titles;
            if (list != null) {
                return list.get(position);
            }
            return null;
        }

        @Override
        public Fragment createFragment(int position) {
            List<String> list = this.titles;
            // Each page gets its own PodcastListFragment, built from the title at that position.
            return PodcastListFragment.Companion.newInstance(list.get(position));
        }

        @Override
        public int getItemCount() {
            List<String> list = this.titles;
            return list.size();
        }

        /**
         * The adapter is tied to the enclosing fragment's lifecycle; the observer passes the child
         * fragment manager, so the page fragments belong to this fragment.
         */
        public PagerAdapter(FragmentManager supportFragmentManager, List<String> list) {
            super(supportFragmentManager, PodcastTabFragment.this.getLifecycle());
            this.titles = list;
        }
    }

    private final PodcastTabFragmentViewModel getViewModel() {
        Lazy lazy = this.viewModel;
        // The view model is created on the first getValue and reused on later calls.
        return (PodcastTabFragmentViewModel) lazy.getValue();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Both observers use the view lifecycle owner, so they stop receiving values when the view
        // is destroyed.
        getViewModel().getTitles().observe(getViewLifecycleOwner(), this.categoriesObserver);
        getViewModel().getLoading().observe(getViewLifecycleOwner(), this.progressObserver);
        // Called after both observers are registered, so the titles and loading values it produces
        // reach them.
        getViewModel().loadList();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(com.androidlive.news.br.R.layout.fragment_podcast_tab, viewGroup, false);
    }

    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PodcastTabFragmentViewModel.class), new ActivityViewModelStoreSupplier(this), new ActivityViewModelFactorySupplier(this));

    /**
     * Stays null until the first non-empty titles list arrives, which is why every reader checks
     * it for null.
     */
    private PodcastTabFragment.PagerAdapter pagerAdapter;
    /**
     * Shared by all registrations on the pager, so unregistering it before registering again
     * leaves at most one active copy.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            Analytics analytics = Analytics.INSTANCE;
            PodcastTabFragment.PagerAdapter pagerAdapter = getPagerAdapter(PodcastTabFragment.this);
            // If a page is selected before any adapter exists, a null title is logged.
            CharSequence pageTitle = pagerAdapter != null ? pagerAdapter.getPageTitle(position) : null;
            analytics.logCategoryTab(pageTitle != null ? pageTitle.toString() : null);
        }

        // Invoked when the scroll state of this ViewPager changes.
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };
    /**
     * Raw map from a boxed view id to the View found for it; it only lives as long as the current
     * view hierarchy.
     */
    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache so that a recreated view never gets views from the destroyed hierarchy.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This lookup needs the view to exist, which holds here because onViewCreated runs after
        // onCreateView returns it.
        ViewPager2 viewPager2 = (ViewPager2) getCachedView(ViewIds.container);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
    }

    public static final PodcastTabFragment.PagerAdapter getPagerAdapter(PodcastTabFragment podcastFragment) {
        return podcastFragment.pagerAdapter;
    }

    public static final ViewPager2.OnPageChangeCallback getPageChangeListener(PodcastTabFragment podcastFragment) {
        return podcastFragment.pageChangeListener;
    }

    public static final void setPagerAdapter(PodcastTabFragment podcastFragment, PodcastTabFragment.PagerAdapter pagerAdapter) {
        podcastFragment.pagerAdapter = pagerAdapter;
    }

    /**
     * Null or empty lists are ignored, so the current adapter and tabs stay as they are.
     */
    private final Observer<List<String>> categoriesObserver = new Observer<List<String>>() {
        @Override
        public void onChanged(List<String> list) {
            if (list != null && !list.isEmpty()) {
                PodcastTabFragment podcastFragment = PodcastTabFragment.this;
                FragmentManager childFragmentManager = podcastFragment.getChildFragmentManager();
                // A new adapter replaces the old one for every non-empty list, so the pages
                // rebuild from the latest titles.
                podcastFragment.pagerAdapter = podcastFragment.new PagerAdapter(childFragmentManager, list);
                ViewPager2 viewPager2 = (ViewPager2) getCachedView(ViewIds.container);
                viewPager2.setAdapter(getPagerAdapter(PodcastTabFragment.this));
                // The mediator is attached after setAdapter, because it reads the pager's adapter;
                // autoRefresh true re-runs TabConfigStrategy when the adapter's data changes.
                new TabLayoutMediator((TabLayout) getCachedView(ViewIds.tabs), (ViewPager2) getCachedView(ViewIds.container), true, new TabConfigStrategy(PodcastTabFragment.this)).attach();
                // A later list registers the callback again, so the earlier registration goes.
                ((ViewPager2) getCachedView(ViewIds.container)).unregisterOnPageChangeCallback(pageChangeListener);
                ((ViewPager2) getCachedView(ViewIds.container)).registerOnPageChangeCallback(pageChangeListener);
            }
        }
    };

    private final Observer<Boolean> progressObserver = new Observer<Boolean>() {
        @Override
        public final void onChanged(Boolean bool) {
            // A true value shows the progress bar and returns; any other value falls through and
            // hides it.
            if (bool.booleanValue()) {
                ProgressBar progressBar = (ProgressBar) PodcastTabFragment.this.getCachedView(ViewIds.progressBar);
                ViewUtils.show(progressBar);
                return;
            }
            ProgressBar progressBar2 = (ProgressBar) PodcastTabFragment.this.getCachedView(ViewIds.progressBar);
            ViewUtils.hide(progressBar2);
        }
    };

    /**
     * Checks the cache first; on a miss, returns null without caching if the fragment has no view,
     * and otherwise caches the result of findViewById. A null result is cached too, but a later
     * lookup reads the null as a miss and searches again.
     */
    public View getCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view != null) {
            return view;
        }
        // getView is null before onCreateView returns a view and after the view is destroyed.
        View root = getView();
        if (root == null) {
            return null;
        }
        View foundView = root.findViewById(viewId);
        this.viewCache.put(viewId, foundView);
        return foundView;
    }

}
