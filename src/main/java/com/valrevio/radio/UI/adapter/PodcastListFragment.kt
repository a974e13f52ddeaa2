/*
 * Shows one podcast group as a list. The group name arrives as an argument and serves as the
 * playlist id for a per-page PodcastMediaItemFragmentViewModel. When an item is tapped, the same
 * name is written to the activity's shared MediaPlaybackViewModel. The items LiveData drives both
 * the adapter and a loading spinner. Tracking of the playing item is switched on and off with the
 * fragment's resume and pause.
 */
package com.valrevio.radio.UI.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidlive.news.br.R
import com.valrevio.news.ViewIds
import com.valrevio.radio.UI.factory.ViewModelFactoryProvider
import com.valrevio.radio.UI.viewmodels.MediaPlaybackViewModel
import com.valrevio.radio.UI.viewmodels.PodcastMediaItemFragmentViewModel

/**
 * One podcast tab's page: the podcasts of one group, a playlist named by the group, played through
 * the activity's MediaPlaybackViewModel as the station pages play theirs.
 */
class PodcastListFragment : Fragment() {
    companion object {
        /**
         * newInstance stores the group title under this key, and onViewCreated reads it back with
         * !!, so the fragment must be created through newInstance.
         */
        private const val PLAYLIST_ID = "PodcastListFragment.PLAYLIST_ID"

        fun newInstance(title: String): Fragment = PodcastListFragment().apply {
            arguments = Bundle().apply { putString(PLAYLIST_ID, title) }
        }
    }

    /**
     * Assigned in onViewCreated. onResume and onPause use it, which holds because the view is
     * created before the fragment resumes.
     */
    private lateinit var viewModel: PodcastMediaItemFragmentViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mediaitem_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val playlistId = requireArguments().getString(PLAYLIST_ID)!!
        val context = requireContext()
        viewModel = ViewModelProvider(this, ViewModelFactoryProvider.INSTANCE.createPlaylistFactory(context, playlistId))
            .get(PodcastMediaItemFragmentViewModel::class.java)
        val mainViewModel = ViewModelProvider(requireActivity(), ViewModelFactoryProvider.INSTANCE.createControllerFactory(context))
            .get(MediaPlaybackViewModel::class.java)
        // The tap writes playlistId before calling onItemClicked, so the shared controller
        // resolves the position within this group. Several pages share one controller, and the
        // page tapped last sets the id.
        val adapter = RadioAdapter(context) { podcast, position ->
            mainViewModel.playlistId = playlistId
            mainViewModel.onItemClicked(podcast, position)
        }
        view.findViewById<RecyclerView>(ViewIds.list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        viewModel.items.observe(viewLifecycleOwner) {
            // The spinner shows for both a null and an empty list, and hides once at least one
            // podcast arrives.
            view.findViewById<View>(ViewIds.loadingSpinner).visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(it)
        }
        // This runs each time the view is created, not only the first time the fragment is made.
        viewModel.loadList()
    }

    /** The playing podcast is marked while the page shows. */
    override fun onResume() {
        super.onResume()
        viewModel.startObserving()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopObserving()
    }
}
