/*
 * Shows trending sections with Live TV and Radio shortcut tiles above them. The list comes from
 * TrendingListFragmentViewModel's LiveData, and that view model is scoped to the host activity.
 * Each non-empty emission refills the adapter. A tapped section becomes an RssDataInfo and routes
 * to the RSS list, unless the shared CommonViewModel reports clicks as disabled. The tiles start
 * their own activities, and screen views and section clicks are logged to Analytics.
 */
package com.valrevio.news.view.trendinglist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.androidlive.news.br.R
import com.valrevio.news.BaseFragment
import com.valrevio.news.ViewIds
import com.valrevio.news.ext.view.load
import com.valrevio.news.ui.listener.ItemClickListener
import com.valrevio.news.model.RssDataInfo
import com.valrevio.news.model2.Section
import com.valrevio.news.util.Analytics
import com.valrevio.news.util.AppUtils
import com.valrevio.news.util.Navigator
import com.valrevio.news.view.common.CommonViewModel
import com.valrevio.radio.UI.RadioTabActivity
import com.valrevio.video.livetv.LiveTVActivity
import app.core.AppDataHandler

open class TrendingListFragment : BaseFragment(), ItemClickListener {
    /**
     * Computed once, on first use in onViewCreated, from the host activity.
     */
    private val imageSize:Int by lazy { AppUtils.getIconSize(getHostActivity())  }

    private val commonViewModel: CommonViewModel by activityViewModels()

    /**
     * The owner is the activity, so every instance of this fragment in that activity shares one
     * view model, and its init fetch runs only once.
     */
    private val viewModel: TrendingListFragmentViewModel by viewModels(this::requireActivity)
    private var adapter: TrendingListAdapter? = null

    /**
     * Null or empty emissions are skipped, so the list keeps its previous items; every non-empty
     * one re-sets the items and re-attaches the adapter.
     */
    private val trendingObserver = Observer<List<Section>> {
        it?.takeIf { it.isNotEmpty() }?.let { data ->
            adapter?.setItems(data)
            requireView().findViewById<RecyclerView>(ViewIds.list).adapter = adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_trending, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observing, since the observer uses it and may fire right
        // away with a cached value.
        adapter = TrendingListAdapter(getHostActivity() as Context, this)
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // re-added for a new view.
        viewModel.trendingList.observe(viewLifecycleOwner, trendingObserver)

        // Both tiles are sized to a square of imageSize in height and width before the first
        // layout pass.
        requireView().findViewById<ImageView>(ViewIds.imageViewLiveTV).layoutParams.height =
            imageSize
        requireView().findViewById<ImageView>(ViewIds.imageViewLiveTV).layoutParams.width =
            imageSize
        requireView().findViewById<ImageView>(ViewIds.imageViewRadio).layoutParams.height =
            imageSize
        requireView().findViewById<ImageView>(ViewIds.imageViewRadio).layoutParams.width =
            imageSize

        // Icon urls come from getFlagDataOrDefault, so the tiles load the default values when no
        // flag data is stored.
        requireView().findViewById<AppCompatImageView>(ViewIds.imageViewLiveTV)
            .load(AppDataHandler.getFlagDataOrDefault().LIVE_TV_ICON_URL)
        requireView().findViewById<AppCompatImageView>(ViewIds.imageViewRadio)
            .load(AppDataHandler.getFlagDataOrDefault().RADIO_ICON_URL)

        requireView().findViewById<LinearLayout>(ViewIds.liveTV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(
                        getHostActivity(),
                        LiveTVActivity::class.java
                    )
                )
            }

        })
        requireView().findViewById<LinearLayout>(ViewIds.radio).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(getHostActivity(), RadioTabActivity::class.java))
            }

        })
        // Logged on every view creation, including returns from the back stack.
        Analytics.logScreenView("Trending")
    }

    override fun onItemClick(data: Any) {
        // Taps are dropped while the shared view model disables item clicks.
        if (commonViewModel.isItemClickDisabled()) return

        val section = data as Section

        // The Section fields map in order to id, display name (dn), urls and document id.
        Navigator.routeToRssList(
            getHostActivity(),
            RssDataInfo(
                section.id,
                section.dn,
                section.urls,
                section.fsdbDocumentId
            )
        )
        // Logged after navigation starts, keyed by the section's dn.
        Analytics.logSectionClick(section.dn)
    }

}
