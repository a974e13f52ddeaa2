/*
 * Binds the player bar's views to two view models. A PlayerViewModel owned by this fragment
 * supplies what the bar shows. The activity's MediaPlaybackViewModel receives the button presses.
 * Every observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed and
 * start again with the next view.
 */
package com.valrevio.radio.UI.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.androidlive.news.br.R
import com.valrevio.news.ViewIds
import com.valrevio.news.service.ImageLoader
import com.valrevio.radio.UI.factory.ViewModelFactoryProvider
import com.valrevio.radio.UI.viewmodels.MediaPlaybackViewModel
import com.valrevio.radio.UI.viewmodels.NowPlayingMetadata
import com.valrevio.radio.UI.viewmodels.PlayerViewModel

/**
 * The player bar under the radio tabs: what plays, its artwork and position, buffering, and the
 * play/pause, next and previous buttons, which go through the activity's MediaPlaybackViewModel.
 */
class PlayerFragment : Fragment() {
    companion object {
        fun newInstance(): Fragment = PlayerFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // This one is scoped to this fragment, so each fragment instance gets its own. The
        // controller below comes from the activity's store and is the same object
        // PodcastListFragment obtains, so presses here act on whatever a list page started.
        val playerViewModel = ViewModelProvider(this, ViewModelFactoryProvider.INSTANCE.createPlaybackFactory(context))
            .get(PlayerViewModel::class.java)
        val mainViewModel = ViewModelProvider(requireActivity(), ViewModelFactoryProvider.INSTANCE.createControllerFactory(context))
            .get(MediaPlaybackViewModel::class.java)
        val title: TextView = view.findViewById(ViewIds.title)
        val albumArt: ImageView = view.findViewById(ViewIds.albumArt)
        val position: TextView = view.findViewById(ViewIds.position)
        val playPause: ImageView = view.findViewById(ViewIds.playPause)
        val next: View = view.findViewById(ViewIds.skipNext)
        val previous: View = view.findViewById(ViewIds.skipPrevious)

        playerViewModel.currentItem.observe(viewLifecycleOwner) { item ->
            title.text = item.title
            // The placeholder drawable fills albumArt while the image at albumArtUri loads.
            ImageLoader.with(context).load(item.albumArtUri).placeholder(R.drawable.ic_album_black_24dp).into(albumArt)
        }
        playerViewModel.position.observe(viewLifecycleOwner) {
            // A negative position shows the unknown-duration string. Otherwise it is shown as
            // m:ss, e.g. 65000 gives 1:05.
            position.text = NowPlayingMetadata.formatDuration(context, it)
        }
        playerViewModel.albumIcon.observe(viewLifecycleOwner) { playPause.setImageResource(it) }
        playerViewModel.buffering.observe(viewLifecycleOwner) {
            // GONE rather than INVISIBLE, so the buffering view takes no room in the layout while
            // hidden.
            view.findViewById<View>(ViewIds.buffering).visibility = if (it) View.VISIBLE else View.GONE
        }
        // These three LiveData already carry View visibility constants, so their values go to
        // visibility unchanged.
        playerViewModel.playingVisible.observe(viewLifecycleOwner) { view.findViewById<View>(ViewIds.musicGif).visibility = it }
        playerViewModel.nextVisible.observe(viewLifecycleOwner) { next.visibility = it }
        playerViewModel.previousVisible.observe(viewLifecycleOwner) { previous.visibility = it }

        // With no current item, or an item without an id, the press is ignored.
        playPause.setOnClickListener { playerViewModel.currentItem.value?.id?.let { mainViewModel.togglePlayback(it) } }
        next.setOnClickListener { mainViewModel.skipToNext() }
        previous.setOnClickListener { mainViewModel.skipToPrevious() }
    }
}
