/*
 * Pages the WhatsApp statuses by type. The activity builds one tab per entry of a string array.
 * Each tab's WhatsappFragment reads its type from its arguments, pages that type's rows through
 * its view model and shares a tapped status. The activity reuses the home tab's layout for its
 * pager and tabs.
 */
package com.valrevio.news.view.whatsapp

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.androidlive.news.br.R
import com.google.android.material.tabs.TabLayout
import com.valrevio.news.ViewIds
import com.valrevio.news.model2.WhatsappShare
import com.valrevio.news.ui.listener.ItemClickListener
import com.valrevio.news.util.Analytics
import com.valrevio.news.util.AppConstants
import com.valrevio.news.view.BaseActivity
import com.valrevio.news.view.detail.shareText

/** The WhatsApp statuses: one page per status type (R.array.whatsapp_types). */
class WhatsappActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_rss_news_tab)
        val types = resources.getStringArray(R.array.whatsapp_types)
        val pager = findViewById<ViewPager>(ViewIds.container)
        // FragmentPagerAdapter keeps each page's fragment once it is made, and only the visible
        // page is resumed.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = types.size
            override fun getItem(position: Int) = WhatsappFragment.newInstance(types[position])
            override fun getPageTitle(position: Int) = types[position]
        }
        findViewById<TabLayout>(ViewIds.tabs).setupWithViewPager(pager)
    }
}

/** The statuses of one type, paged; a status's share button sends its text to WhatsApp, else through the chooser. */
class WhatsappFragment : Fragment(R.layout.fragment_home_list), ItemClickListener {
    /**
     * The type is read from the arguments on each access, so a fragment made without newInstance
     * has none and fails here.
     */
    private val type get() = requireArguments().getString(AppConstants.getWhatsappTypeKey())!!
    private val viewModel: WhatsappViewModel by viewModels { WhatsappViewModelFactory(WhatsappRepository(), type) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ads flag comes from the arguments, which newInstance always sets.
        val adapter = WhatsappAdapter(requireContext(), this, requireArguments().getBoolean(AppConstants.getShowAdsKey()))
        val list = view.findViewById<RecyclerView>(ViewIds.list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        viewModel.items.observe(viewLifecycleOwner) { adapter.submitList(it) }
        Analytics.logWhatsappView(type)
    }

    override fun onItemClick(data: Any) {
        val text = (data as WhatsappShare).details
        // The second share runs only when the first returns false, because || stops at the first
        // true.
        shareText(requireContext(), text, "com.whatsapp") || shareText(requireContext(), text)
    }

    companion object {
        // ads show where the settings place them (AppDataHandler.settings)
        fun newInstance(type: String) = WhatsappFragment().apply {
            arguments = bundleOf(AppConstants.getWhatsappTypeKey() to type, AppConstants.getShowAdsKey() to true)
        }
    }
}
