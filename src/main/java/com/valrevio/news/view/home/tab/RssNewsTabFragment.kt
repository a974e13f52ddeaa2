/*
 * Sets up a ViewPager with tabs whose pages come from the category list the view model emits. A
 * new list replaces the adapter, and with it every page, only when it differs from the list
 * already shown. Each page change logs the selected page's title.
 */
package com.valrevio.news.view.home.tab

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.androidlive.news.br.R
import com.google.android.material.tabs.TabLayout
import com.valrevio.news.ViewIds
import com.valrevio.news.model.RssDataInfo
import com.valrevio.news.model2.NewsCategory
import com.valrevio.news.util.Analytics
import com.valrevio.news.view.newslist.NewsListFragment

/**
 * The dashboard's home tab: one page per news category (the NewsCategory table), each a news
 * list of the category's feeds; the first page shows the city ticker above its list.
 */
class RssNewsTabFragment : Fragment(R.layout.fragment_rss_news_tab) {
    private val viewModel: RssNewsTabViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logBottomNavigationTab("Home")
        val pager = view.findViewById<ViewPager>(ViewIds.container)
        view.findViewById<TabLayout>(ViewIds.tabs).setupWithViewPager(pager)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                Analytics.logCategoryTab(pager.adapter?.getPageTitle(position)?.toString())
            }
        })
        viewModel.newsList.observe(viewLifecycleOwner) { categories ->
            if ((pager.adapter as CategoryPagerAdapter?)?.categories != categories) {
                pager.adapter = CategoryPagerAdapter(childFragmentManager, categories)
            }
        }
    }

    /**
     * The pages live in childFragmentManager and only the visible one is resumed; pages off screen
     * may be destroyed and later rebuilt from their saved state.
     */
    private class CategoryPagerAdapter(fm: FragmentManager, val categories: List<NewsCategory>) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = categories.size

        override fun getItem(position: Int) = categories[position].let {
            NewsListFragment.newInstance(RssDataInfo(it.id, it.dn, it.urls, it.fsdbDocumentId), position == 0)
        }

        override fun getPageTitle(position: Int) = categories[position].dn
    }
}
