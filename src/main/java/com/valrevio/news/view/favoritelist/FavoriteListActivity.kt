/*
 * Shows stored favourites in a RecyclerView. onCreate observes the favourite rows and maps each
 * one to an RssItem, which the adapter binds. The view holder builds the row's click, long-click
 * and options listeners, each given the row view and the activity as listener. onItemClick then
 * uses the story's isOptionClick to choose between the options dialog and the article screen.
 */
package com.valrevio.news.view.favoritelist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.ItemAdapter
import app.base.adapter.ItemViewHolder
import com.androidlive.news.br.R
import com.google.android.material.textview.MaterialTextView
import com.valrevio.news.ViewIds
import com.valrevio.news.common.util.ViewUtils
import com.valrevio.news.db.UserDataDatabase
import com.valrevio.news.model2.RssItem
import com.valrevio.news.ui.listener.ItemClickListener
import com.valrevio.news.util.Navigator
import com.valrevio.news.view.BaseActivity
import com.valrevio.news.view.detail.LoaderDialog

/**
 * The favourites (the Favorite table), each row a story: a tap opens the article, a long press or
 * the options button the story's options.
 */
class FavoriteListActivity : BaseActivity(), ItemClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite_list)
        setTitle(R.string.favorites)
        val adapter = FavoriteAdapter(this)
        findViewById<RecyclerView>(ViewIds.list).adapter = adapter
        // Each change replaces the whole list, and a null link becomes an empty url.
        UserDataDatabase.getInstance(this).categoryDao().observeAll().observe(this) { favorites ->
            adapter.setItems(favorites.map { RssItem(title = it.title, url = it.link.orEmpty(), image = it.image, description = it.description) })
        }
    }

    override fun onItemClick(data: Any) {
        val story = data as RssItem
        // The dialog gets no city, so its send option stays hidden.
        if (story.isOptionClick) LoaderDialog.newInstance(story.title, null, story.url).show(supportFragmentManager, "loader_fragment")
        else Navigator.openRssItem(this, story)
    }

    private class FavoriteAdapter(activity: FavoriteListActivity) :
        ItemAdapter<RssItem, ItemClickListener, FavoriteViewHolder>(activity, activity) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FavoriteViewHolder(inflate(R.layout.item_rss_row_home_small, parent), listener)
    }

    private class FavoriteViewHolder(itemView: View, listener: ItemClickListener) : ItemViewHolder<RssItem, ItemClickListener>(itemView, listener) {
        init {
            val row = itemView.findViewById<View>(ViewIds.topContainer)
            row.setOnClickListener(FavoriteClickListener(itemView, listener))
            row.setOnLongClickListener(FavoriteLongClickListener(itemView, listener))
            itemView.findViewById<AppCompatImageButton>(ViewIds.textViewOptions).setOnClickListener(FavoriteOptionClickListener(itemView, listener))
            // The category label and ad card stay hidden, since the mapped favourites carry no
            // category.
            itemView.findViewById<View>(ViewIds.categoryName).visibility = View.GONE
            itemView.findViewById<View>(ViewIds.native_ad_containerCardView).visibility = View.GONE
        }

        override fun bind(item: RssItem) {
            // Set before the texts, so the row view carries the story it now shows.
            itemView.tag = item
            itemView.findViewById<MaterialTextView>(ViewIds.title).text = item.title
            // The mapped favourites have no source name, so the source line shows the url.
            itemView.findViewById<MaterialTextView>(ViewIds.source).text = item.url
            ViewUtils.loadImage(itemView.findViewById<ImageView>(ViewIds.image), item.image)
        }
    }
}
