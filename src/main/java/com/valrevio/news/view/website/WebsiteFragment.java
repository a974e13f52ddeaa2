/*
 * Shows the websites of one category as a spaced grid and opens a site when its tile is tapped.
 * newInstance stores the category id in the arguments. onViewCreated reads that id back, builds
 * the adapter with the fragment as click listener, and gets a WebsiteViewModel from a factory
 * keyed by the id. It then observes the model's database live data for the view's lifetime, and
 * each non-empty list replaces the adapter's items. Taps reach onItemClick, which checks a flag on
 * a view model scoped to the activity and the network state before it opens the URL and logs the
 * view. Looked-up views are cached by id and dropped in onDestroyView.
 */
package com.valrevio.news.view.website;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.androidlive.news.br.R;
import com.valrevio.news.BaseFragment;
import com.valrevio.news.ViewIds;
import com.valrevio.news.model2.Website;
import com.valrevio.news.ui.listener.ItemClickListener;
import com.valrevio.news.util.Analytics;
import com.valrevio.news.util.AppConstants;
import com.valrevio.news.util.AppUtils;
import com.valrevio.news.util.DialogHelper;
import com.valrevio.news.util.Navigator;
import com.valrevio.news.view.common.CommonViewModel;
import com.valrevio.news.view.gallery.publisher.GridSpacingDecoration;

import app.base.adapter.ItemAdapter;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

public final class WebsiteFragment extends BaseFragment implements ItemClickListener {
    public static final Companion Companion = new Companion();
    /**
     * Created on first lookup; maps a view id, boxed as Integer, to the found view or to null.
     */
    private HashMap viewCache;
    private WebsiteAdapter adapter;
    /**
     * Null or empty lists are skipped, so the adapter keeps its current items rather than being
     * cleared by an empty result.
     */
    private final Observer<List<Website>> listObserver = new Observer<List<Website>>() {
        @Override
        public void onChanged(List<Website> list) {
            if (list != null && !list.isEmpty()) {
                ItemAdapter itemAdapter = WebsiteFragment.this.getAdapter();
                // The adapter is null until onViewCreated assigns it.
                if (itemAdapter != null) {
                    itemAdapter.setItems(list);
                }
            }
        }
    };
    /**
     * Held here after onViewCreated; the live data itself is read straight from the local model
     * there.
     */
    private WebsiteViewModel webDataViewModel;
    /**
     * Resolved on first getViewModel call, which in this fragment happens on the first click.
     */
    private final Lazy viewModel = LazyKt.lazy(new CommonViewModelSupplier());

    /**
     * Static accessor that CommonViewModelSupplier uses to reach the host activity.
     */
    public static final AppCompatActivity hostActivity(WebsiteFragment fragment) {
        return fragment.getHostContext();
    }

    /**
     * Must run when the view is destroyed, or later lookups would return views from the old
     * layout.
     */
    @Override // com.valrevio.news.BaseFragment
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Caches lookups by id. When getView() gives null, nothing is cached and null is returned. An id
     * missing from the layout caches null, so it is searched again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Null before onViewCreated has run.
     */
    public final WebsiteAdapter getAdapter() {
        return this.adapter;
    }

    private final CommonViewModel getViewModel() {
        return (CommonViewModel) this.viewModel.getValue();
    }

    @Override
    public void onItemClick(Object data) {
        // Clicks made while the shared model has clicks disabled are dropped, not queued.
        if (getViewModel().isItemClickDisabled()) {
            return;
        }
        // With no network, a dialog with an empty title and a close button is shown, and the site
        // is not opened.
        if (!AppUtils.dateFormatter.isNetworkAvailable(getHostContext())) {
            DialogHelper.INSTANCE.showDialog(getHostContext(), "", getHostContext().getResources().getString(R.string.no_network_connection), getHostContext().getResources().getString(R.string.close), null, null);
            return;
        }
        // data is the row tag, so this cast holds only while rows are bound with Website objects.
        Website website = (Website) data;
        Navigator.INSTANCE.openUrl(getHostContext(), website.getUrl());
        // Logging happens only after the open call, so dropped or offline taps are never logged.
        Analytics.INSTANCE.logWeblinkView(website.getDn());
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_home_list, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after the base teardown, so the next view starts with an empty map.
        super.onDestroyView();
        clearViewCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // getView is set by the time onViewCreated runs, so this lookup finds the list in the
        // inflated layout.
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.list);
        // The count check keeps a second spacing decoration off a list that already has one.
        if (recyclerView.getItemDecorationCount() == 0) {
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.list);
            // The spacing is 10 dp converted to pixels and rounded to the nearest int; a converted
            // value of 27.5 becomes 28.
            int spacing = MathKt.roundToInt(AppUtils.dateFormatter.dpToPx(getHostContext(), 10));
            recyclerView2.addItemDecoration(new GridSpacingDecoration(3, spacing, true));
        }
        AppCompatActivity hostContext = getHostContext();
        // A new adapter is made for each view, so items reach it only through the observer below.
        this.adapter = new WebsiteAdapter(hostContext, this);
        RecyclerView recyclerView3 = (RecyclerView) findCachedView(ViewIds.list);

        recyclerView3.setAdapter(this.adapter);
        Bundle arguments = getArguments();
        // A missing argument bundle or key yields null, and checkNotNull then throws
        // NullPointerException; the fragment has to be created through newInstance.
        String string = arguments != null ? arguments.getString(AppConstants.ACCESSOR.getCategoryIdKey()) : null;
        Intrinsics.checkNotNull(string);
        WebsiteViewModelFactory factory = new WebsiteViewModelFactory(string);
        // The provider is scoped to this fragment. The factory builds a model only the first time;
        // later calls return the existing model with its original category.
        WebsiteViewModel websiteViewModel = new ViewModelProvider(this, factory).get(WebsiteViewModel.class);
        this.webDataViewModel = websiteViewModel;
        // Observing with the view lifecycle owner stops updates at onDestroyView, and the next
        // onViewCreated registers again.
        websiteViewModel.getWebsites().observe(getViewLifecycleOwner(), this.listObserver);
    }

    /** The call form WebsiteTabFragment (Kotlin) uses. */
    public static WebsiteFragment newInstance(String categoryId) {
        return Companion.newInstance(categoryId);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The category id goes into the arguments bundle so onViewCreated can read it under the
         * same key.
         */
        public final WebsiteFragment newInstance(String categoryId) {
            WebsiteFragment websiteFragment = new WebsiteFragment();
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.ACCESSOR.getCategoryIdKey(), categoryId);
            websiteFragment.setArguments(bundle);
            return websiteFragment;
        }
    }

    /** Creates the shared view model scoped to the host activity. */
    final class CommonViewModelSupplier extends Lambda<CommonViewModel> implements Function0<CommonViewModel> {
        CommonViewModelSupplier() {
            super(0);
        }

        @Override
        public final CommonViewModel invoke() {
            // Scoping the provider to the host activity means all fragments of that activity share
            // one CommonViewModel and its click flag.
            return new ViewModelProvider(hostActivity(WebsiteFragment.this)).get(CommonViewModel.class);
        }
    }
}
