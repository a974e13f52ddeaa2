/*
 * Shows the user's cities as swipeable tabs, one CityNewsFragment page per city. onViewCreated
 * subscribes cityObserver to the view model's city list. Each emission makes sure the saved
 * selected city is at index 0, builds a new CityTabAdapter, attaches it to the ViewPager, links
 * the TabLayout and gives every tab a custom title view. Page selections are reported to
 * Analytics, and hostContext, set in onAttach, is what the tab views and the add-city button use
 * as their context.
 */
package com.valrevio.news.view.city

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.androidlive.news.br.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.valrevio.news.BaseFragment
import com.valrevio.news.ViewIds
import com.valrevio.news.util.Analytics
import com.valrevio.news.util.AppConstants
import com.valrevio.news.util.CityPreferences

class MyCityHomeTabFragment : BaseFragment() {

    private var pagerAdapter: CityTabAdapter? = null

    private val viewModel: MyCityNewsHomeTabFragmentViewModel by lazy {
        ViewModelProvider(this).get(MyCityNewsHomeTabFragmentViewModel::class.java)
    }

    /**
     * Only the visible city page is resumed.
     */
    inner class CityTabAdapter(
        supportFragmentManager: FragmentManager,
        private val cities: List<MyCity>?
    ) : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            // The adapter needs a non-null list; the observer always passes the one it just
            // checked and extended.
            val cityEntity = cities!![position]
            return CityNewsFragment.newInstance(cityEntity.name, position)
        }

        override fun getCount() = cities!!.size

        // A page is kept under its city, not its place, so a reordered list shows each city's own news.
        override fun getItemId(position: Int) = cities!![position].name.hashCode().toLong()

        override fun getPageTitle(position: Int): CharSequence? {
            return cities?.get(position)?.name
        }

        fun createTabView(position: Int): View {

            // Each tab view is inflated on its own, without a parent, and only shows the page
            // title.
            val tab =LayoutInflater.from(hostContext!!).inflate(R.layout.item_parent_tab, null)
            val tv : TextView = tab.findViewById(R.id.textView)
            tv.setText(getPageTitle(position))
            return tab
        }
    }

    /**
     * Observer for [MyCity]. Sets the selected city as the first tab and builds
     * the pager tabs from the list.
     */
    private val cityObserver = Observer<List<MyCity>> {
        // A null emission leaves the current pager and tabs as they are.
        if (it == null) return@Observer
        val lastCity =
            CityPreferences.getSelectedCity(AppConstants.ACCESSOR.selectedCityKey, getString(R.string.default_city))
        // The emitted list must be an ArrayList, or this cast throws; the insert below changes the
        // view model's list object itself.
        val incomingCities = it as ArrayList<MyCity>
        // If the selected city can't be found in the DB or if the selected city isn't the heading
        // the modify the collection of cities passed to the adapter.

        if (it.isEmpty() || it[0].name != lastCity) {
            // With a saved city C and a list [A, B], the tabs become [C, A, B]; an empty list
            // becomes [C], so there is always at least one tab.
            incomingCities.add(0, MyCity(name = lastCity))
        }

        // Save this fragment to be the parent
        pagerAdapter = CityTabAdapter(childFragmentManager, it)

        // The adapter must be on the pager before setupWithViewPager, because the tabs are built
        // from its page titles.
        requireView().findViewById<ViewPager>(ViewIds.container).also {
            it.adapter = pagerAdapter
        }
        requireView().findViewById<TabLayout>(ViewIds.tabs).also { tabLayout ->
            val pager = requireView().findViewById<ViewPager>(ViewIds.container)
            tabLayout.setupWithViewPager(pager)
            // Custom views are set after setupWithViewPager, which rebuilds the tabs, so each new
            // emission repeats this loop.
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                tab?.customView = pagerAdapter?.createTabView(i)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_my_city_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates once the view is gone, which keeps
        // requireView in the observer valid; a null cities source means no tabs are built.
        viewModel.cities?.observe(viewLifecycleOwner, cityObserver)

        // Adds the listener to when the pages change, so, we can report it ....
        requireView().findViewById<ViewPager>(ViewIds.container).addOnPageChangeListener(pageChangeListener)

        // Logged each time the view is created, not only on first open.
        Analytics.logBottomNavigationTab("DistrictHome")

        (requireView().findViewById<MaterialButton>(ViewIds.addCity)).setOnClickListener {
            startActivity(Intent(hostContext, CreateCityCollectionActivity::class.java))
        }

    }

    /**
     * Created when the fragment is constructed, so it already exists when onViewCreated registers
     * it.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // Null before the first city list arrives, since there is no adapter yet.
            val cityName = pagerAdapter?.getPageTitle(position)?.toString()
            Analytics.logDistrictTab(cityName)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is AppCompatActivity) {
            // Other hosts leave hostContext unchanged.
            hostContext = context
        }
    }
}
