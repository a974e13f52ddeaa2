/*
 * A factory object, not a Fragment itself: it maps a city tab's name and position to the shared
 * news list fragment.
 */
package com.valrevio.news.view.city

import androidx.fragment.app.Fragment
import com.valrevio.news.model.RssDataInfo
import com.valrevio.news.view.newslist.NewsListFragment

/**
 * A page of the city tab: the news list of one city, fed from its district's feed URLs (the
 * District row of that Hindi name); the first page, the selected city, shows the city ticker.
 */
object CityNewsFragment {
    /**
     * The city name fills both RssDataInfo arguments, and only position 0 passes true.
     */
    fun newInstance(cityName: String, position: Int): Fragment =
        NewsListFragment.newInstance(RssDataInfo(cityName, cityName), position == 0)
}
