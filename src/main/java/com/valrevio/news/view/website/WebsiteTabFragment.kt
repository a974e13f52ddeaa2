/*
 * Shows one tab per website string held by WebsiteTabViewModel, with each tab backed by a
 * WebsiteFragment page in a ViewPager linked to a TabLayout. Once the view exists, onViewCreated
 * subscribes tabsObserver to the view model's list. Each list it receives builds a fresh
 * TabPagerAdapter, attaches it to the pager, and gives every tab a view from createTabView. The
 * inner adapter inflates those tab views through hostActivity, which onAttach sets.
 */
package com.valrevio.news.view.website

import android.content.Context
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
import com.androidlive.news.br.R
import com.valrevio.news.util.Analytics
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valrevio.news.ViewIds

class WebsiteTabFragment : Fragment() {

    private val viewModel: WebsiteTabViewModel by lazy {
        ViewModelProvider(this).get(WebsiteTabViewModel::class.java)
    }
    private var pagerAdapter: TabPagerAdapter? = null

    private var hostActivity: AppCompatActivity? = null
    /**
     * Both getters look the view up again on every access through requireView, so they only work
     * between onCreateView and onDestroyView.
     */
    private val container get() = requireView().findViewById<ViewPager>(ViewIds.container)
    private val tabs get() = requireView().findViewById<TabLayout>(ViewIds.tabs)

    /**
     * Runs on every new list and replaces the previous adapter. Indices are shifted by one, so for
     * three websites the loop visits tabs 0, 1 and 2.
     */
    private val tabsObserver = Observer<List<String>> { websites ->
        pagerAdapter = TabPagerAdapter(childFragmentManager, websites)
        container.adapter = pagerAdapter
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the custom views
        // have to be set after this call.
        tabs.setupWithViewPager(container)
        (1..tabs.tabCount).forEach { index ->
            val tab = tabs.getTabAt(index - 1)
            tab?.setCustomView(pagerAdapter?.createTabView(index - 1))

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and the
        // container and tabs getters never run without a view.
        viewModel.websiteLinks.observe(viewLifecycleOwner, tabsObserver)
        Analytics.logBottomNavigationTab("Weblink")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            hostActivity = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Here `container` is the parent ViewGroup parameter, not the pager property of the same
        // name.
        return inflater.inflate(R.layout.fragment_rss_news_tab, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class TabPagerAdapter(supportFragmentManager: FragmentManager, private val titles: List<String>?) :
        FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return titles!!.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Title of the item at this position
            return titles?.get(position)
        }

        override fun getItem(position: Int): Fragment {
            // getItem is called to instantiate the fragment for the given page.
            return WebsiteFragment.newInstance(titles!![position])
        }

        fun createTabView(tabNo: Int): View {
            // Inflated without a parent and labelled with the title at the same position, so tab N
            // shows titles[N].
            val view = LayoutInflater.from(hostActivity).inflate(R.layout.item_parent_tab, null)
            view.findViewById<TextView>(R.id.textView).text = getPageTitle(tabNo)
            return view
        }
    }
}
