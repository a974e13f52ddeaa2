/*
 * Shows the stored notifications in a list and closes itself when there are none. Row listeners
 * set isOptionClick on the tapped item before calling onItemClick. An option click opens a
 * LoaderDialog for that item. A plain tap routes to a page view, using the story with the same
 * title when one is stored and otherwise an RssItem built from the notification. The overflow menu
 * can delete every notification after a confirmation, and dao.trim() runs each time the screen
 * pauses.
 */
package com.valrevio.news.view.notificationlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidlive.news.br.R
import com.google.android.material.appbar.MaterialToolbar
import com.valrevio.news.ViewIds
import com.valrevio.news.adsutil.AdConfig
import com.valrevio.news.adsutil.NativeBannerAdLayout
import com.valrevio.news.ui.listener.ItemClickListener
import com.valrevio.news.db.UserDataDatabase
import com.valrevio.news.db.dao.NotificationDao
import com.valrevio.news.model2.NewsItem as NotificationModel
import com.valrevio.news.model2.RssItem
import com.valrevio.news.util.CityPreferences
import com.valrevio.news.util.DialogCallback
import com.valrevio.news.util.DialogHelper
import com.valrevio.news.util.Navigator
import com.valrevio.news.view.BaseActivity2
import com.valrevio.news.view.detail.LoaderDialog
import app.core.AppDataHandler
import kotlinx.coroutines.launch

class NotificationActivity : BaseActivity2(), ItemClickListener {
    /**
     * Created in onCreate, but it is attached to the RecyclerView only once a non-empty list has
     * loaded.
     */
    var adapter: NotificationListAdapter? = null

    /**
     * Lazy, so the database is first reached from the load coroutine, the delete callback or
     * onPause, each of which runs after the Activity exists.
     */
    val dao: NotificationDao by lazy { UserDataDatabase.getInstance(this).notificationDao() }

    /**
     * The argument must be a NotificationModel, otherwise the cast throws; its isOptionClick flag
     * was set by whichever row listener fired.
     */
    override fun onItemClick(data: Any) {
        val newsItem = data as NotificationModel
        // The long-press and option listeners forward an item only when its url is non-null, so
        // this dialog receives a url.
        if (newsItem.isOptionClick) {
            LoaderDialog.newInstance(
                newsItem.title, null, newsItem.url
            ).show(supportFragmentManager, "loader_fragment")
        } else {
            val title = newsItem.title
            // A notification without a title is ignored on a plain tap.
            if (title != null) {
                Navigator.routeToPageView(
                    this,
                    AppDataHandler.appDatabase.storyDao().getByTitle(title) ?: run {
                        RssItem().apply {
                            this.title = title
                            newsItem.url?.let { url = it }
                            image = newsItem.imageUrl
                        }
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        setSupportActionBar(findViewById<MaterialToolbar>(ViewIds.toolbar))
        // The !! throws if setSupportActionBar did not install an action bar, which means the
        // toolbar id must exist in activity_notification.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        findViewById<NativeBannerAdLayout>(ViewIds.adTop).loadAd(AdConfig.getTopNativeBannerId())
        findViewById<NativeBannerAdLayout>(ViewIds.adBottom).loadAd(AdConfig.getBottomNativeBannerId())

        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.list).layoutManager =
            linearLayoutManager
        adapter = NotificationListAdapter(this, this)

        // A null or empty result finishes the screen instead of showing an empty list; otherwise
        // the items are set before the adapter is attached.
        lifecycleScope.launch {
            dao.getAll()?.takeIf { it.isNotEmpty() }?.let { data ->
                adapter?.setItems(data)
                findViewById<RecyclerView>(ViewIds.list).adapter = adapter
            } ?: run {
                finish()
            }
        }
        // Resets the stored count to 0 whenever the screen is created, whatever the load result.
        CityPreferences.putInt("NOTIFICATION_COUNT", 0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_delete, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // The last argument is true and the title is an empty string, so the dialog shows only
            // the question and its two buttons.
            R.id.action_delete_all -> {
                DialogHelper.showDialogWithCancelable(
                    this,
                    "",
                    getString(R.string.want_to_delete_all),
                    getString(R.string.delete),
                    getString(R.string.no),
                    object : DialogCallback {
                        // After deleting everything, the list would be empty, so the screen
                        // closes, matching the empty-load path in onCreate.
                        override fun onPositive() {
                            dao.deleteAll()
                            finish()
                        }

                        // Declining leaves the stored notifications as they are.
                        override fun onNegative() {

                        }

                    },
                    true
                )
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Home and delete count as handled; other ids were passed to super above.
        return true
    }

    /**
     * Runs on every pause, including the one that comes before finish().
     */
    override fun onPause() {
        super.onPause()
        dao.trim()
    }
}
