/*
 * Builds one flat row list for a three-column grid: each heading is a String and fills a whole
 * row, and each gallery item or publisher is a tile one column wide. The two LiveData sources
 * update galleries and categories separately, and each emission rebuilds the whole list from both,
 * reading each category's publishers from the database at that moment. Taps reach onItemClick
 * through the tiles' view tags.
 */
package com.valrevio.news.view.gallery.publisher

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.ItemAdapter
import app.base.adapter.ItemViewHolder
import app.core.AppDataHandler
import com.androidlive.news.br.R
import com.valrevio.news.ViewIds
import com.valrevio.news.common.util.ViewUtils
import com.valrevio.news.model.RssDataInfo
import com.valrevio.news.model2.Gallery
import com.valrevio.news.model2.Publisher
import com.valrevio.news.model2.PublisherCategory
import com.valrevio.news.ui.listener.ItemClickListener
import com.valrevio.news.util.Analytics
import com.valrevio.news.util.Navigator

/**
 * The dashboard's publishers tab: the gallery, then each publisher category with its publishers
 * (the Gallery, PublisherCategory and Publisher tables). A tap opens the item's news list, or the
 * publisher's site when it lists no feeds.
 */
class PublisherCategoryListFragment : Fragment(R.layout.fragment_home_list), ItemClickListener {
    private val viewModel: PublisherCategoryListFragmentViewModel by viewModels()
    private val adapter by lazy { PublisherAdapter(this) }
    /**
     * These hold the last values each source emitted and start empty, so whichever source answers
     * first can already be shown.
     */
    private var galleries = emptyList<Gallery>()
    private var categories = emptyList<PublisherCategory>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.logBottomNavigationTab("Publisher")
        val list = view.findViewById<RecyclerView>(ViewIds.list)
        list.layoutManager = GridLayoutManager(context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // A heading takes all three spans and a tile takes one, and getItemViewType uses
                // the same String check. With two gallery items and one category of four
                // publishers, the grid shows a heading, then a row of two tiles, then a heading,
                // then rows of three tiles and one tile.
                override fun getSpanSize(position: Int) = if (adapter.currentItems()[position] is String) spanCount else 1
            }
        }
        list.adapter = adapter
        // Either source may emit first or emit again, and both callbacks call show, so the list
        // always pairs the latest value of each.
        viewModel.getGalleryList().observe(viewLifecycleOwner) { galleries = it; show() }
        viewModel.publisherCategories.observe(viewLifecycleOwner) { categories = it; show() }
    }

    /** The rows: a heading (a String) above the gallery and above each category's publishers. */
    private fun show() {
        val publishers = AppDataHandler.getAppDatabase().getPublisherDao()
        // The gallery heading is left out when there are no gallery items, but a category's
        // heading is added even when its page holds no publishers.
        val gallery = if (galleries.isEmpty()) emptyList() else listOf(getString(R.string.gallery)) + galleries
        adapter.setItems(gallery + categories.flatMap { listOf(it.dn) + publishers.getPage(it.id) })
    }

    override fun onItemClick(data: Any) {
        val host = requireActivity() as AppCompatActivity
        when (data) {
            is Gallery -> Navigator.openRssDataInfo(host, RssDataInfo(data.id, data.dn ?: "", data.urls, data.fsdbDocumentId))
            is Publisher -> {
                Analytics.logBottomPublisherTab(data.dn)
                // These are the feeds of all the publisher's tbs entries, in order; when there are
                // none at all, Navigator.openUrl opens data.url instead of a news list.
                val urls = data.tbs.flatMap { it.urls }
                if (urls.isEmpty()) Navigator.openUrl(host, data.url)
                else Navigator.openRssDataInfo(host, RssDataInfo(data.url, data.dn, urls))
            }
        }
    }

    private class PublisherAdapter(fragment: PublisherCategoryListFragment) :
        ItemAdapter<Any, ItemClickListener, ItemViewHolder<Any, ItemClickListener>>(fragment.requireContext(), fragment) {
        /**
         * Returns 0 for headings and 1 for tiles, the numbers onCreateViewHolder uses to pick each
         * row's layout.
         */
        override fun getItemViewType(position: Int) = if (currentItems()[position] is String) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            if (viewType == 0) HeadingHolder(inflate(R.layout.item_parent_tab, parent), listener)
            else TileHolder(inflate(R.layout.fragment_item, parent), listener)
    }

    private class HeadingHolder(view: View, listener: ItemClickListener) : ItemViewHolder<Any, ItemClickListener>(view, listener) {
        override fun bind(item: Any) {
            itemView.findViewById<TextView>(R.id.textView).text = item as String
        }
    }

    /** A gallery item or publisher: its image, or its name's letter icon when it has none. */
    private class TileHolder(view: View, listener: ItemClickListener) : ItemViewHolder<Any, ItemClickListener>(view, listener) {
        init {
            // The listener is set once per holder and reads the tag at click time, so a recycled
            // holder reports whatever item bind stored last.
            view.setOnClickListener { listener.onItemClick(it.tag) }
        }

        override fun bind(item: Any) {
            // A gallery item's null name becomes empty, which also keeps the letter icon below
            // from being drawn.
            val (name, image) = if (item is Gallery) (item.dn ?: "") to item.image else (item as Publisher).dn to item.image
            itemView.tag = item
            itemView.findViewById<TextView>(ViewIds.name).text = name
            val imageView = itemView.findViewById<ImageView>(ViewIds.imageView)
            // A non-blank image URL wins; otherwise a letter icon the height of the view's layout
            // is drawn, and only when the name is non-empty.
            if (!image.isNullOrBlank()) ViewUtils.loadImage(imageView, image)
            else if (name.isNotEmpty()) imageView.setImageDrawable(LetterIconSettings.Companion.createIcon(imageView.context, imageView.layoutParams.height, 0, name))
        }
    }
}
