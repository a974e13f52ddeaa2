/*
 * Hosts a tab strip and pager with one CityNotificationFragment per district. onCreate sets up the
 * toolbar and stores today's formatted date under "ndate". It then launches a main-thread
 * coroutine that, if no app-config row exists yet, runs the three sync steps on the IO dispatcher
 * before calling showCities. showCities builds the pager from every district and gives each tab a
 * custom view. The coroutines run under mJob, which is created in onCreate and cancelled in
 * onDestroy.
 */
package com.valrevio.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.androidlive.news.br.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.valrevio.datasync.SyncSteps
import com.valrevio.news.ViewIds
import com.valrevio.news.db.AppDataDatabase
import com.valrevio.news.model2.District
import com.valrevio.news.util.CityPreferences
import com.valrevio.news.view.BaseActivity2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.CoroutineContext

class NotificationHomeActivity  : BaseActivity2(), CoroutineScope {

    private var pagerAdapter: CityPagerAdapter? = null

    // Lazy initialization of AppDataDatabase
    private val appDatabase: AppDataDatabase by lazy {
        AppDataDatabase.getDatabase(this)
    }

    private lateinit var mJob: Job
    /**
     * Caches view lookups by id. A null result is stored, but it reads back as a miss, so an id
     * that is not found is looked up again on every call.
     */
    private val viewCache = HashMap<Int, View?>()


    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.notification_activity_home)
        // mJob has to exist before the launch below, because coroutineContext reads it.
        mJob = SupervisorJob()
        setSupportActionBar(findViewCached(ViewIds.toolbar) as MaterialToolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        // Initialize the date-related logic
        val sdf = SimpleDateFormat("dd/MMM/yyyy")
        val currentDate = Date(System.currentTimeMillis())
        println(sdf.format(currentDate))
        val newDate: String = sdf.format(currentDate)
        CityPreferences.putString("ndate", newDate)

        // The config check runs on the main thread; only the sync steps move to IO.
        launch {
            // Started before anything was synced (no Splash row): the splash's first-run sync
            // runs first, off the main thread.
            if (appDatabase.appConfigDao().getAppInfo() == null) {
                withContext(Dispatchers.IO) {
                    SyncSteps.runFirstStep()
                    SyncSteps.runSecondStep()
                    SyncSteps.runThirdStep()
                }
            }
            // Runs only after any first-run sync has finished, so the district table is filled
            // before the pager reads it.
            showCities()
        }
    }

    private fun showCities() {
        // Load data from the database
        val cities: List<District>? = appDatabase.districtDao().getAllDistricts()
        // Initialize ViewPager and adapter
        pagerAdapter = CityPagerAdapter(supportFragmentManager, cities)
        (findViewCached(ViewIds.container) as ViewPager).adapter = pagerAdapter
        (findViewCached(ViewIds.tabs) as TabLayout).setupWithViewPager(findViewCached(ViewIds.container) as ViewPager?)
        (findViewCached(ViewIds.container) as ViewPager).offscreenPageLimit = 5

        // SetUp custom view
        val numTabs: Int = (findViewCached(ViewIds.tabs) as TabLayout).getTabCount()
        // After setupWithViewPager the tab count equals getCount(). Each default title view is
        // replaced with the inflated item_parent_tab view.
        for (i in 0..<numTabs) {
            (findViewCached(ViewIds.tabs) as TabLayout).getTabAt(i)?.customView = pagerAdapter?.createTabView(i)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mJob.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Pager adapter providing one fragment per city
    inner class CityPagerAdapter(supportFragmentManager: FragmentManager, private val cities: List<District>?) : FragmentStatePagerAdapter(supportFragmentManager) {
        override fun getCount(): Int {
            return cities!!.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return cities?.get(position)?.districtNameHindi
        }

        override fun getItem(position: Int): Fragment {
            val city = cities!![position]
            // The district's Hindi name becomes the fragment's "city" argument, which the fragment
            // also uses as the key for its district lookup.
            return CityNotificationFragment.newInstance(city.districtNameHindi)
        }

        fun createTabView(position: Int): View {
            // The view is inflated without a parent, so the layout params of item_parent_tab's
            // root are not applied at inflation time.
            val v: View = LayoutInflater.from(this@NotificationHomeActivity).inflate(R.layout.item_parent_tab, null)
            val textView: TextView = v.findViewById(R.id.textView)
            textView.text = getPageTitle(position)
            return v
        }
    }
}
