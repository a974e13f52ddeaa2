/*
 * Shows a news list for one RssDataInfo that arrives through the fragment arguments. onAttach
 * stores the host activity, and onCreate reads the arguments and builds two fragment-scoped
 * ViewModels from that RssDataInfo. onViewCreated then wires the swipe refresh, adapter and
 * observers, and starts the first load. Load-state changes switch the progress bar and swipe
 * gesture, collection items feed the adapter, and an optional marquee shows the first header
 * scheduled for the current day and hour. Clicks are routed by item type, often through a database
 * lookup, to the navigator.
 */
package com.valrevio.news.view.newslist

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.ProgressBar
import com.valrevio.news.view.common.header.CanvasLayout
import app.core.AppDataHandler
import com.androidlive.news.br.R
import com.valrevio.news.model.RssDataInfo
import com.valrevio.news.model2.HomeHeader
import com.valrevio.news.model2.NewsCategory
import com.valrevio.news.model2.RssItem
import com.valrevio.news.model2.Section
import com.valrevio.news.model2.StateInfo
import com.valrevio.news.ext.view.gone
import com.valrevio.news.ext.view.hide
import com.valrevio.news.ext.view.visible
import com.valrevio.news.ui.listener.ItemClickListener
import com.valrevio.news.util.Analytics
import com.valrevio.news.util.AppConstants
import com.valrevio.news.util.Navigator
import com.valrevio.news.view.common.CommonViewModel
import com.valrevio.news.view.common.LoadState
import com.valrevio.news.view.common.StoryDataViewModel
import com.valrevio.news.view.common.StoryDataViewModelFactory
import com.valrevio.news.view.detail.LoaderDialog
import java.util.Calendar
import com.valrevio.news.ViewIds

class NewsListFragment : Fragment(), ItemClickListener {
    /**
     * Assigned in onCreate from the arguments, and passed to both ViewModel factories, so it must
     * exist before either ViewModel is created.
     */
    lateinit var rssDataInfo: RssDataInfo
    private var newsAdapter: NewsAdapter? = null
    lateinit var rSSNewsFragmentViewModel: StoryDataViewModel
    lateinit var collectionViewModel: CollectionViewModel
    /**
     * Copied from the showCityTicker argument; it alone decides whether the marquee observer is
     * registered.
     */
    private var marqueeEnabled = false

    /**
     * Set only in onAttach when the host is an AppCompatActivity; the adapter, the lazy marquee
     * ViewModel and every navigator call read it.
     */
    private lateinit var mContext: AppCompatActivity

    // The views of fragment_base_news_list
    private val mSwipeRefreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(ViewIds.mSwipeRefreshLayout)
    /**
     * Each getter calls findViewById through requireView on every access, so these work only while
     * the fragment has a view and throw IllegalStateException before onCreateView or after
     * onDestroyView.
     */
    private val list get() = requireView().findViewById<RecyclerView>(ViewIds.list)
    private val progressBar get() = requireView().findViewById<ProgressBar>(ViewIds.progressBar)
    private val marqueContainer get() = requireView().findViewById<CanvasLayout>(ViewIds.marqueContainer)

    init {
        // Created on the constructing thread's Looper; the instance is not kept
        Handler()
    }

    /**
     * Scoped to the host activity rather than this fragment, so the instance is shared across
     * fragments of that activity; being lazy, first use must come after onAttach has set mContext.
     */
    private val marqueeViewModel: CommonViewModel by lazy {
        ViewModelProvider(mContext).get(CommonViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A user swipe calls refresh(true), while the first load below calls refresh() with its
        // default argument.
        mSwipeRefreshLayout.setOnRefreshListener {
            mSwipeRefreshLayout.isRefreshing = true
            rSSNewsFragmentViewModel.refresh(true)
        }

        newsAdapter = NewsAdapter(mContext, this)
        list.adapter = newsAdapter
        progressBar.gone()

        // Observers use viewLifecycleOwner, so they are dropped with the view and added again if
        // the view is recreated.
        rSSNewsFragmentViewModel.stateLiveData.observe(viewLifecycleOwner, loadStateObserver)

        rSSNewsFragmentViewModel.refresh()
        collectionViewModel.items.observe(viewLifecycleOwner, collectionObserver)
        if (marqueeEnabled)
            marqueeViewModel.marqueeItems.observe(viewLifecycleOwner, marqueeObserver)
    }

    companion object {
        /**
         * onCreate reads both keys with !!, so a fragment built without this factory fails in
         * onCreate.
         */
        fun newInstance(rssDataInfo: RssDataInfo, showCityTicker: Boolean): NewsListFragment {
            return NewsListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(AppConstants.ACCESSOR.rssDataInfoKey, rssDataInfo)
                    putBoolean(AppConstants.ACCESSOR.showCityTickerKey, showCityTicker)
                }
            }
        }
    }

    /**
     * Dispatches on the runtime type; values of any other type are ignored.
     */
    override fun onItemClick(data: Any) {
        if (data is RssItem) {

            // The marquee ViewModel can veto RssItem clicks before any other check runs.
            if (marqueeViewModel.isItemClickDisabled()) return

            // A blank url means the item stands for a category: its categoryId is looked up as a
            // NewsCategory, then a Section, then a StateInfo, and the first match wins; with id 7
            // missing from categories but present in sections, the section is opened.
            if (data.url.isNullOrBlank()) {
                val newsCategory =
                    AppDataHandler.appDatabase.newsCategoryDao().findById(data.categoryId)
                val rssDataInfo: RssDataInfo
                if (newsCategory != null) {
                    rssDataInfo = RssDataInfo(
                        categoryId = newsCategory.id,
                        deepNavTitle = newsCategory.dn,
                        urls = newsCategory.urls,
                        fsdbDocumentId = newsCategory.fsdbDocumentId
                    )
                } else {
                    val section = AppDataHandler.appDatabase.sectionDao().findById(data.categoryId)
                    // No section either: a StateInfo match is opened directly, and with no match
                    // at all the click does nothing.
                    if (section == null) {
                        val stateInfo =
                            AppDataHandler.appDatabase.stateInfoDao().findById(data.categoryId)
                        if (stateInfo != null) Navigator.newsNavigator.openRssDataInfo(
                            context = mContext,
                            rssDataInfo = RssDataInfo(
                                categoryId = stateInfo.id,
                                deepNavTitle = stateInfo.dn,
                                urls = stateInfo.urls,
                                fsdbDocumentId = stateInfo.fsdbDocumentId
                            )
                        )

                        return
                    }
                    rssDataInfo = RssDataInfo(
                        categoryId = section.id,
                        deepNavTitle = section.dn,
                        urls = section.urls,
                        fsdbDocumentId = section.fsdbDocumentId
                    )
                }
                Navigator.newsNavigator.openRssDataInfo(context = mContext, rssDataInfo = rssDataInfo)
            } else if (data.isOptionClick) {

                // An option click on an item with a url shows a loader dialog titled with the
                // item, hosted by the child fragment manager.
                LoaderDialog.newInstance(data.title).show(childFragmentManager, "loader_fragment")

            } else {
                Navigator.newsNavigator.openRssItem(context = mContext, rssItem = data)
            }
        } else if (data is Section) {
            // Reloaded from the database by id, and silently ignored when absent; only the stored
            // row's fields reach RssDataInfo.
            val section = AppDataHandler.appDatabase.sectionDao().findById(data.id) ?: return
            val rssDataInfo = RssDataInfo(
                categoryId = section.id,
                deepNavTitle = section.dn,
                urls = section.urls,
                fsdbDocumentId = section.fsdbDocumentId
            )
            Navigator.newsNavigator.openRssDataInfo(context = mContext, rssDataInfo = rssDataInfo)
        } else if (data is NewsCategory) {
            val newsCategory =
                AppDataHandler.appDatabase.newsCategoryDao().findById(data.id) ?: return
            val rssDataInfo = RssDataInfo(
                categoryId = newsCategory.id,
                deepNavTitle = newsCategory.dn,
                urls = newsCategory.urls,
                fsdbDocumentId = newsCategory.fsdbDocumentId
            )
            Navigator.newsNavigator.openRssDataInfo(context = mContext, rssDataInfo = rssDataInfo)
        } else if (data is StateInfo) {
            val rssDataInfo = RssDataInfo(
                categoryId = data.id,
                deepNavTitle = data.dn,
                urls = data.urls,
                fsdbDocumentId = data.fsdbDocumentId
            )
            Navigator.newsNavigator.openRssDataInfo(
                context = mContext,
                rssDataInfo = rssDataInfo
            )
            Analytics.logStateView(data.dn)
        }
    }

    private val loadStateObserver = object : Observer<LoadState> {
        override fun onChanged(loadState: LoadState?) {
            when (loadState) {
                // The swipe gesture is disabled for the whole time the progress bar is visible.
                LoadState.LOADING -> {
                    progressBar.visible()
                    mSwipeRefreshLayout.isEnabled = false
                }
                // Re-enables swipe, stops its spinner, then posts ScrollToTopRunnable with the
                // list's layout manager after 500 ms; any other state changes nothing.
                LoadState.COMPLETED -> {
                    progressBar.hide()
                    mSwipeRefreshLayout.isEnabled = true
                    mSwipeRefreshLayout.isRefreshing = false
                    val layoutManager = list?.layoutManager as LinearLayoutManager
                    Handler().postDelayed(ScrollToTopRunnable(layoutManager, this), 500)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Empty lists are skipped so the list already shown stays; the adapter is set again before
     * each non-empty submit.
     */
    private val collectionObserver = Observer<List<Any>> {
        if (it.isNotEmpty()) {
            list.adapter = newsAdapter
            newsAdapter?.submitList(it)
        }
    }

    private val marqueeObserver = Observer<List<HomeHeader>> {

        try {
            // A null or empty list hides the marquee.
            if (it.isNullOrEmpty()) marqueContainer.gone()
            else {

                // Keeps headers whose days hold today's day of month and whose time holds the
                // current hour; at day 14, hour 9, a header with days [14] and time [8, 9] passes.
                val cal = Calendar.getInstance()
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val hour = cal.get(Calendar.HOUR_OF_DAY)

                val list = arrayListOf<HomeHeader>()
                it.forEach { view ->
                    if (view.days.contains(day) && view.time.contains(hour))
                        list.add(view)
                }

                if (list.isEmpty()) marqueContainer.gone()
                else {
                    marqueContainer.visible()
                    // Only the first matching header is bound, and the container is hidden again
                    // when bindCanvas returns true.
                    if (marqueContainer.bindCanvas(list[0])) marqueContainer.gone()
                }
            }
        }
        catch (ex: java.lang.Exception){}

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host of another type leaves mContext uninitialised.
        if (context is AppCompatActivity) mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both reads use !!, so missing arguments throw a NullPointerException here.
        rssDataInfo = arguments?.getParcelable(AppConstants.ACCESSOR.rssDataInfoKey)!!
        marqueeEnabled = arguments?.getBoolean(AppConstants.ACCESSOR.showCityTickerKey)!!
        rSSNewsFragmentViewModel = ViewModelProvider(this, StoryDataViewModelFactory(rssDataInfo))
            .get(StoryDataViewModel::class.java)

        collectionViewModel = ViewModelProvider(
            this,
            CollectionViewModelFactory(rssDataInfo)
        ).get(CollectionViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_base_news_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
