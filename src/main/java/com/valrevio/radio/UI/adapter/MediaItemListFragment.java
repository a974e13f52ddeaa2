/*
 * Shows one category's stations in a vertical RecyclerView and reports taps to the playback view
 * model shared by the activity. newInstance stores the category id in the arguments. onCreate
 * reads the id back, gets the activity-scoped MediaPlaybackViewModel and a fragment-scoped
 * MediaItemFragmentViewModel for that id, and builds the RadioAdapter with a click handler.
 * onActivityCreated connects the station LiveData to playlistObserver, attaches the adapter and
 * calls loadList. Visibility hints start and stop the fragment view model's observing, and the
 * view cache is cleared when the view is destroyed.
 */
package com.valrevio.radio.UI.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidlive.news.br.R;
import com.valrevio.news.ViewIds;
import com.valrevio.radio.UI.factory.ViewModelFactoryProvider;
import com.valrevio.radio.UI.viewmodels.ControllerViewModelFactory;
import com.valrevio.radio.UI.viewmodels.MediaIdViewModelFactory;
import com.valrevio.radio.UI.viewmodels.MediaItemFragmentViewModel;
import com.valrevio.radio.UI.viewmodels.MediaPlaybackViewModel;

import app.media.model.RadioStation;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaItemListFragment extends Fragment {

    public static final Companion Companion = new Companion(null);


    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }


        /**
         * The id is passed through the arguments Bundle, so it is restored with the fragment after
         * recreation. onCreate reads it back under the same key.
         */
        public final MediaItemListFragment newInstance( String mediaId) {
            Intrinsics.checkNotNullParameter(mediaId, "mediaId");
            MediaItemListFragment fragment = new MediaItemListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("MediaItemFragment.MEDIA_ID", mediaId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }


    /**
     * This is the same instance RadioTabActivity holds. Each click sets the playlist id and the
     * clicked item on it.
     */
    private MediaPlaybackViewModel mainViewModel;


    /**
     * Null until onCreate, which is why setUserVisibleHint and onActivityCreated check it before
     * use.
     */
    private MediaItemFragmentViewModel playlistViewModel;


    /**
     * Built once in onCreate and attached again to each new RecyclerView in onActivityCreated.
     */
    private RadioAdapter adapter;
    /**
     * Set in onAttach, which runs before onCreate. The cast throws if the host context is not a
     * FragmentActivity.
     */
    private FragmentActivity activity;


    /**
     * Holds the category id from the arguments and is non-null once onCreate has passed its check.
     */
    private String playlistId;


    /**
     * Caches lookups only within the current view. It is cleared in onDestroyView so that a
     * recreated view never returns views from the old one.
     */
    private HashMap viewCache;

    public MediaItemListFragment() {
    }



    @Override
    public void setUserVisibleHint( boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MediaItemFragmentViewModel viewModel = this.playlistViewModel;
            if (viewModel != null) {
                viewModel.startObserving();
            }
        } else {
            MediaItemFragmentViewModel viewModel = this.playlistViewModel;
            if (viewModel != null) {
                viewModel.stopObserving();
            }
        }
    }



    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }


    /**
     * Unlike the activity version, this returns null without caching anything when the fragment
     * has no view, that is, before onCreateView or after onDestroyView.
     */
    public View findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        View result = view;
        if (view == null) {
            view = this.getView();
            if (view == null) {
                result = null;
                return result;
            }

            result = view.findViewById(viewId);
            viewCache.put(viewId, result);
        }

        return result;
    }



    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MediaItemFragmentViewModel playlistViewModel = this.playlistViewModel;
        if (playlistViewModel != null) {
            LiveData  stations = playlistViewModel.getRadioStations();
            if (stations != null) {
                // The observer is tied to the view lifecycle, so it is removed when the view is
                // destroyed and registered again each time a new view reaches this method.
                stations.observe(this.getViewLifecycleOwner(), playlistObserver);
            }
        }

        // The null check throws if the layout has no view with this id.
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.list);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "list");
        FragmentActivity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appCompactActivity");
        }
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layout);
        // The adapter is attached here, before loadList runs, and playlistObserver feeds it
        // through submitList.
        recyclerView.setAdapter(adapter);
        playlistViewModel = this.playlistViewModel;
        if (playlistViewModel != null) {
            // Runs each time a view is created, not only the first time.
            playlistViewModel.loadList();
        }
    }



    @Override
    public void onAttach( Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.activity = (FragmentActivity) context;
    }


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();


        String mediaId;
        if (arguments != null) {
            mediaId = arguments.getString("MediaItemFragment.MEDIA_ID");
        } else {
            mediaId = null;
        }

        // A fragment created without newInstance has no id and fails here.
        Intrinsics.checkNotNull(mediaId);
        this.playlistId = mediaId;

        FragmentActivity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appCompactActivity");
        }

        ViewModelFactoryProvider instance = ViewModelFactoryProvider.INSTANCE;


        ControllerViewModelFactory viewModel = instance.createControllerFactory(activity);

        // Both this call and RadioTabActivity use the activity as the ViewModelProvider owner, so
        // this returns the instance the activity already created.
        ViewModel viewModelBase = new ViewModelProvider(activity, viewModel).get(MediaPlaybackViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelBase, "ViewModelProvider(appCom\u2026ityViewModel::class.java)");


        mainViewModel = (MediaPlaybackViewModel) viewModelBase;

        // Set up playlistViewModel
        ViewModelFactoryProvider instance1 = ViewModelFactoryProvider.INSTANCE;

        FragmentActivity activity1 = this.activity;
        if (activity1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appCompactActivity");
        }

        String playlist = this.playlistId;
        if (playlist == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playlistID");
        }

        MediaIdViewModelFactory factory = instance1.createMediaIdFactory(activity1, playlist);
        // Scoped to this fragment, so each category page keeps its own MediaItemFragmentViewModel,
        // built for its own id.
        playlistViewModel = new ViewModelProvider(this, factory).get(MediaItemFragmentViewModel.class);


        FragmentActivity appCompactActivity = activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appCompactActivity");
        }

        // Function2 adapter used for row taps. invoke unboxes the position and delegates to
        // handleItemClick.
        final class ItemClickHandler extends Lambda implements Function2 {

            ItemClickHandler() {
                super(2);
            }


            public final void handleItemClick( RadioStation mediaItemData, int i) {

                Intrinsics.checkNotNullParameter(mediaItemData, "mediaItemData");

                // All pages share one view model, so each page sets its own id on it before
                // reporting a tap from its list.
                mainViewModel.setPlaylistId(playlistId);
                mainViewModel.onItemClicked(mediaItemData, i);
            }


            @Override
            public Object invoke(Object p1, Object p2) {

                this.handleItemClick((RadioStation) p1, ((Number) p2).intValue());
                // Function2 must return a value, so Unit stands for "no result".
                return Unit.INSTANCE;
            }
        }

        ItemClickHandler clickHandler = new ItemClickHandler();
        adapter = new RadioAdapter(appCompactActivity, clickHandler);
    }


    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mediaitem_list, container, false);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops all view references, so the next lookup searches the new
        // view.
        clearViewCache();
    }

    private final Observer<List<RadioStation>> playlistObserver = new Observer<List<RadioStation>>() {




            @Override
            public void onChanged( List<RadioStation> stations) {
                this.updateStations(stations);
            }



            public final void updateStations( List<RadioStation> it) {
                // If this page is visible but its view model is not observing, for example because
                // the visibility hint came before onCreate, observing starts here.
                if (getUserVisibleHint()) {
                    MediaItemFragmentViewModel viewModel = MediaItemListFragment.this.playlistViewModel;
                    Intrinsics.checkNotNull(viewModel);

                    if (!viewModel.isObserving()) {
                        viewModel = MediaItemListFragment.this.playlistViewModel;
                        if (viewModel != null) {
                            viewModel.startObserving();
                        }
                    }
                }


                // This observer is tied to the view lifecycle, so the fragment has a view when
                // this lookup runs.
                ProgressBar loadingSpinner = (ProgressBar) MediaItemListFragment.this.findCachedViewById(ViewIds.loadingSpinner);
                Intrinsics.checkNotNullExpressionValue(loadingSpinner, "loadingSpinner");

                // The spinner hides once a non-empty list arrives and shows for a null or empty one.
                loadingSpinner.setVisibility(it != null && !it.isEmpty() ? View.GONE : View.VISIBLE);

                RadioAdapter adapter = MediaItemListFragment.this.adapter;
                if (adapter != null) {
                    // The list is submitted even when it is null or empty, and the spinner stays
                    // visible in that case.
                    adapter.submitList(it);
                }
            }
        };
}
