/*
 * Hosts five navigation graphs behind a bottom navigation bar and sends the options menu's items
 * to the app's other screens. The bar is wired in onCreate on a fresh start or in
 * onRestoreInstanceState after recreation, never both, so the graphs are attached once. Topic
 * subscription and the update check run only on a fresh start, so a rotation does not repeat them.
 */
package com.valrevio.news.view.home

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.core.AppDataHandler
import app.core.setupWithNavController
import com.androidlive.news.br.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valrevio.news.ShowLogActivity
import com.valrevio.news.TopicManagerHolder
import com.valrevio.news.util.ForceUpdateHelper
import com.valrevio.news.view.BaseActivity
import com.valrevio.news.view.FeedbackActivity
import com.valrevio.news.view.favoritelist.FavoriteListActivity
import com.valrevio.news.view.newssearch.NewsSearchActivity
import com.valrevio.news.view.notificationlist.NotificationActivity
import com.valrevio.news.view.whatsapp.WhatsappActivity

/** The app's home: one bottom navigation tab per screen family, each with its own back stack. */
class DashboardActivity : BaseActivity() {
    /**
     * These are the graphs handed to setupWithNavController together with the bar and the
     * container they are hosted in.
     */
    private val navGraphIds = listOf(R.xml.nav_home, R.xml.nav_city, R.xml.nav_trending, R.xml.nav_weblink, R.xml.nav_publisher)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        // On recreation this is skipped, because onRestoreInstanceState wires the bar only after
        // the saved state, including the bar's selected item, has been restored.
        if (savedInstanceState == null) setupBottomNavigationBar()
        // the app-wide topic and the selected city's district topic (the old city's is dropped)
        if (savedInstanceState == null) TopicManagerHolder.instance.subscribeDefaultTopics(this)
        // the update dialog, when the stored AppUpdate row lists this version
        if (savedInstanceState == null) AppDataHandler.appDatabase.getAppUpdateDao().get()
            ?.let { ForceUpdateHelper.showForceUpdate(this, it) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupBottomNavigationBar()
    }

    private fun setupBottomNavigationBar() {
        findViewById<BottomNavigationView>(R.id.bottom_nav)
            .setupWithNavController(navGraphIds, supportFragmentManager, R.id.nav_host_container)
    }

    /**
     * Returning true shows the menu inflated from R.menu.dashboard.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dashboard, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each known item starts its screen and the method returns true; any other id goes to the
        // base class, and its result is returned.
        when (item.itemId) {
            R.id.action_search -> startActivity(Intent(this, NewsSearchActivity::class.java))
            R.id.action_notifications -> startActivity(Intent(this, NotificationActivity::class.java))
            R.id.action_favorites -> startActivity(Intent(this, FavoriteListActivity::class.java))
            R.id.action_whatsapp -> startActivity(Intent(this, WhatsappActivity::class.java))
            R.id.action_feedback -> startActivity(Intent(this, FeedbackActivity::class.java))
            R.id.action_log -> startActivity(Intent(this, ShowLogActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
