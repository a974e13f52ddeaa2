/*
 * Shows one paged story feed at a time, chosen either by the RssDataInfo in the intent or by each
 * search the user submits. show swaps the observed LiveData, while a separate observer of the view
 * model's load state shows progress and scrolls back to the top when a round ends. Tapping a story
 * opens it, and an options click opens the loader dialog instead.
 */
package com.valrevio.news.view.newssearch

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.androidlive.news.br.R
import com.valrevio.news.ViewIds
import com.valrevio.news.ext.view.gone
import com.valrevio.news.ext.view.visible
import com.valrevio.news.model.RssDataInfo
import com.valrevio.news.model2.DomainInfo
import com.valrevio.news.model2.RssItem
import com.valrevio.news.ui.listener.ItemClickListener
import com.valrevio.news.util.Analytics
import com.valrevio.news.util.AppConstants
import com.valrevio.news.util.Navigator
import com.valrevio.news.view.BaseActivity
import com.valrevio.news.view.common.FeedFetcher
import com.valrevio.news.view.common.FeedItemExtractor
import com.valrevio.news.view.common.LoadState
import com.valrevio.news.view.detail.LoaderDialog
import com.valrevio.news.view.detail.StoryAdapter

/**
 * The stories of one feed source: the search results for a query typed here, or the list of the
 * RssDataInfo (a section, category or state) that Navigator passes under rss_data_info.
 */
class NewsSearchActivity : BaseActivity(), ItemClickListener {
    val adapter by lazy { StoryAdapter(this, this) }
    private val viewModel: RssNewsSearchViewModel by viewModels()
    /**
     * This is the feed currently observed; show detaches it before observing the next, so pages of
     * an old query cannot replace the new results.
     */
    private var feed: LiveData<PagedList<RssItem>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_search)
        findViewById<RecyclerView>(ViewIds.list).adapter = adapter
        viewModel.loadingState.observe(this, NewsSearchActivityScroller(this))
        val query = findViewById<EditText>(ViewIds.query)
        val rssDataInfo = intent.getParcelableExtra<RssDataInfo>(AppConstants.getRssDataInfoKey())
        // A passed RssDataInfo hides the query box, so the screen never searches in this mode.
        if (rssDataInfo != null) {
            title = rssDataInfo.displayName
            query.gone()
            show(rssDataInfo)
        } else {
            setTitle(R.string.search)
            query.setOnEditorActionListener { view, actionId, _ ->
                val text = view.text.toString().trim()
                // Only the search action with non-blank text starts a round, and the lambda
                // returns true either way, which marks every editor action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && text.isNotEmpty()) {
                    Analytics.logSearchQuery(text)
                    show(RssDataInfo(text, text))
                }
                true
            }
        }
    }

    private fun show(rssDataInfo: RssDataInfo) {
        feed?.removeObservers(this)
        feed = viewModel.getPagedFeeds(rssDataInfo).also { it.observe(this) { stories -> adapter.submitList(stories) } }
    }

    override fun onItemClick(data: Any) {
        val story = data as RssItem
        // isOptionClick chooses the loader dialog, shown under the tag loader_fragment, over
        // opening the story.
        if (story.isOptionClick) LoaderDialog.newInstance(story.title, null, story.url).show(supportFragmentManager, "loader_fragment")
        else Navigator.openRssItem(this, story)
    }
}

/** Shows the progress of a search round; once it completes, the list goes back to its top. */
class NewsSearchActivityScroller(@JvmField val activity: NewsSearchActivity) : Observer<LoadState> {
    override fun onChanged(state: LoadState?) {
        val progressBar = activity.findViewById<View>(ViewIds.progressBar)
        if (state == LoadState.LOADING) {
            progressBar.visible()
        } else {
            progressBar.gone()
            Handler(Looper.getMainLooper()).postDelayed(ScrollToTopRunnable(this), 500)
        }
    }
}

/** The stories of a search feed, read as the news lists read their feeds. */
fun parseFeed(xml: String, viewModel: RssNewsSearchViewModel, rssDataInfo: RssDataInfo, domainInfo: DomainInfo, url: String) =
    FeedItemExtractor.extractFeedItems(xml, FeedFetcher(), domainInfo, url, rssDataInfo)
