/*
 * Plays live TV channels in an ExoPlayer view placed above a three-column channel grid, with a
 * native banner ad, fullscreen handling and a track settings dialog. A view model delivers the
 * channel list to listObserver, which selects the first channel. After that, loadSource and
 * onItemClick tear down the player and call preparePlayer. preparePlayer builds an ExoPlayer from
 * the stored content URI, wraps the source in an ads source when an ad tag is set, and seeks to
 * any saved position. Lifecycle callbacks create and release the player at onStart/onStop or
 * onResume/onPause, depending on Util.SDK_INT. playWhenReady, resumeWindowIndex, resumePosition
 * and trackSelectorParameters carry state across those releases and through saved instance state.
 */
package com.valrevio.video.livetv

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidlive.news.br.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.textview.MaterialTextView
import com.valrevio.news.ViewIds
import com.valrevio.news.adsutil.AdConfig
import com.valrevio.news.adsutil.NativeBannerAdLayout
import com.valrevio.news.ui.listener.ItemClickListener
import com.valrevio.news.common.util.ViewUtils
import com.valrevio.news.model2.LiveTV
import com.valrevio.news.util.AppUtils
import com.valrevio.news.view.BaseActivity
import com.valrevio.video.lib.TrackSelectionDialog

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

class LiveTVActivity : BaseActivity(), ItemClickListener, com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {
    private var dataSourceFactory: DataSource.Factory? = null
    private var player: ExoPlayer? = null
    private var mediaSource: MediaSource? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Track settings that outlive any single player: releasePlayer copies them from the track
     * selector, and preparePlayer hands them to the next selector. onCreate sets this field, and
     * preparePlayer dereferences it with !!, so it must be set before the first prepare.
     */
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    /**
     * The Tracks instance last checked in onTracksChanged. It is compared by identity, and
     * preparePlayer resets it to null.
     */
    private var lastTrackGroups: Tracks? = null
    private var playWhenReady = true
    /**
     * resumeWindowIndex and resumePosition hold C.INDEX_UNSET and C.TIME_UNSET when there is no
     * position to return to. In that case preparePlayer skips the seek and lets prepare reset the
     * position.
     */
    private var resumeWindowIndex = 0
    private var resumePosition: Long = 0
    private var adsLoader: AdsLoader? = null
    /**
     * The ad tag the current adsLoader was built for. adTagUriString is the requested tag.
     * preparePlayer compares the two and drops the loader when they differ.
     */
    private var adTagUri: Uri? = null
    private var contentUriString: String? = null
    private var adTagUriString: String? = null
    /**
     * Set while the track selection dialog is showing, so a second tap on the settings button
     * cannot open another one. The dialog's dismiss listener clears it.
     */
    private var settingsDialogOpen = false

    private val cookieManager = CookieManager()

    init {
        // ACCEPT_ORIGINAL_SERVER stores only cookies whose domain matches the server that sent
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
    }

    /**
     * Built during construction, so posted runnables run on the thread that created the activity.
     * onConfigurationChanged clears its queue.
     */
    private val handler = Handler()

    fun getPlayerHeight(context: Context): Int {
        // Portrait player height is 60 percent of the screen width. For example, a 1080 px wide
        // display gives (1080 * 0.6).toInt() = 648 px.
        return (getScreenWidth(context) * 0.6).toInt()
    }

    fun getScreenWidth(context: Context): Int {
       return context.resources.displayMetrics.widthPixels
    }


    /**
     * Lets the root layout draw under the system bars, then hides the bars. The container resize
     * is posted so it runs after the inset change has been requested. It uses the decor view width
     * and the display height.
     */
    fun enterFullscreenLayout () {
        findViewById<CoordinatorLayout>(ViewIds.root).fitsSystemWindows = false
        findViewById<CoordinatorLayout>(ViewIds.root).requestApplyInsets()
        setImmersiveMode()
        handler.post(object :Runnable{
            override fun run() {
                val width = window.getDecorView().getWidth()
                val height = getScreenHeight(this@LiveTVActivity)

                findViewById<FrameLayout>(ViewIds.fragmentContainer).requestLayout()
                findViewById<FrameLayout>(ViewIds.fragmentContainer).layoutParams.height = height
                findViewById<FrameLayout>(ViewIds.fragmentContainer).layoutParams.width = width
            }
        })
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * The reverse of enterFullscreenLayout. The root again respects system windows, the bars stay
     * visible, and the posted resize gives the container the full screen width and the 60 percent
     * portrait height.
     */
    fun exitFullscreenLayout () {
        findViewById<CoordinatorLayout>(ViewIds.root).fitsSystemWindows = true
        findViewById<CoordinatorLayout>(ViewIds.root).requestApplyInsets()
       setLayoutFullscreen()
        handler.post(object :Runnable{
            override fun run() {
                val width = getScreenWidth(this@LiveTVActivity)

                val h = getPlayerHeight(this@LiveTVActivity)

                findViewById<FrameLayout>(ViewIds.fragmentContainer).requestLayout()
                findViewById<FrameLayout>(ViewIds.fragmentContainer).layoutParams.height = h
                findViewById<FrameLayout>(ViewIds.fragmentContainer).layoutParams.width = width
            }
        })
    }
    var channelAdapter: LiveTvAdapter? = null
    var channels = ArrayList<LiveTV>()

    /**
     * Ignores null or empty lists, which leaves any earlier channels and adapter in place. On each
     * non-empty list it builds a new adapter, marks the first channel as selected, shows its name,
     * starts playing it, and then hands the items to the adapter.
     */
    private val listObserver = object : Observer<List<LiveTV>> {
        override fun onChanged(list: List<LiveTV>?) {
            if (list != null && !list.isEmpty()) {
                channels = list as ArrayList<LiveTV>
                channelAdapter = LiveTvAdapter(this@LiveTVActivity, this@LiveTVActivity)
                val rv = findViewById<RecyclerView>(ViewIds.list)
                rv.setAdapter(channelAdapter)
                val ltv = channels[0]
                ltv.isSelected=true
                val live = findViewById<MaterialTextView>(ViewIds.tvname)
                live.text =ltv.dn
                loadSource(null,ltv.url, 0)
                channelAdapter?.updateItems(channels)
            }
        }
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // FLAG_SECURE stops screenshots and keeps the window content off non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_video_details)
        // Applies the layout for the orientation the activity starts in. Later changes arrive
        // through onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullscreenLayout()
        } else {

            exitFullscreenLayout()
        }
        findViewById<NativeBannerAdLayout>(ViewIds.ad).loadAd(AdConfig.nativeBannerOptions())

        dataSourceFactory = DefaultDataSourceFactory(this, "com.androidlive.news.br")
        // The default CookieHandler is process-wide. The identity check avoids setting the same
        // manager again.
        if (CookieHandler.getDefault() !== cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
        findViewById<PlayerView>(ViewIds.playerView).setControllerVisibilityListener(this)
        findViewById<PlayerView>(ViewIds.playerView).requestFocus()

        // A restored state relies on onSaveInstanceState having stored the parameters bundle,
        // because getBundle is dereferenced with !!. Without saved state, the activity starts with
        // default parameters and no resume position.
        if (bundle != null) {
            trackSelectorParameters = DefaultTrackSelector.Parameters.CREATOR.fromBundle(bundle.getBundle(trackSelectorParametersKey)!!)
            playWhenReady = bundle.getBoolean(autoPlayKey)
            resumeWindowIndex = bundle.getInt(windowKey)
            resumePosition = bundle.getLong(positionKey)
        } else {
            trackSelectorParameters = DefaultTrackSelector.Parameters.Builder(this).build()
            resetPlaybackPosition()
        }

        val channelViewModel: LivetvViewModel by viewModels(DefaultFactoryProvider(this))

        channelViewModel.liveTvs.observe(this, listObserver)


        findViewById<MaterialTextView>(ViewIds.live).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                try {
                    // For a live stream, the default position is the live edge, so this jumps back
                    // to live. Any exception is only printed.
                    player?.seekToDefaultPosition()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })


        findViewById<AppCompatImageButton>(ViewIds.orientation).setOnClickListener(object :View.OnClickListener {
            override fun onClick(p0: View?) {
                toggleOrientation()
            }
        })
        findViewById<AppCompatImageButton>(ViewIds.playerSetting).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                try{
                    // Exceptions thrown while building or showing the dialog end in a toast
                    // instead of reaching the click handler's caller.
                    showPlayerSettings()
                }
                catch (e:Exception){
                    ViewUtils.showToast(
                        this@LiveTVActivity,
                        "Settings not available"
                    )
                }

            }
        })
        findViewById<AppCompatImageButton>(ViewIds.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onBackPressed()
            }

        })

        var lm = GridLayoutManager(this@LiveTVActivity,3)

        var rv = findViewById<RecyclerView>(ViewIds.list)
        rv.setLayoutManager(lm)

    }

    fun showPlayerSettings () {
        // The dialog opens only when none is already open and TrackSelectionDialog.canShow accepts
        // the current selector. After a release, that selector is null.
        if (!settingsDialogOpen && TrackSelectionDialog.canShow(
                trackSelector
            )) {
            settingsDialogOpen = true
            TrackSelectionDialog.newInstance(
                trackSelector,
                object : DialogInterface.OnDismissListener {
                    override fun onDismiss(dialogInterface: DialogInterface) {
                        settingsDialogOpen = false
                    }
                }
            ).show(
                this@LiveTVActivity.supportFragmentManager, null
            )
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

          if(item.itemId==android.R.id.home) {
              onBackPressed()
          }
          // Every menu item is reported as handled, not only the home item.
          return true
    }


    private fun setImmersiveMode() {
        // IMMERSIVE_STICKY lets a swipe reveal the bars briefly without clearing these flags.
        val newUiOptions =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.decorView.systemUiVisibility = newUiOptions
    }

    private fun setLayoutFullscreen() {
        // Keeps the content laid out as if fullscreen, but leaves the status and navigation bars
        // visible.
        val newUiOptions =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = newUiOptions
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Drops any resize still queued from an earlier layout switch, so it cannot overwrite the
        // size for the new orientation.
        handler.removeCallbacksAndMessages(null)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {

                enterFullscreenLayout()
                findViewById<AppCompatImageButton>(ViewIds.orientation).setImageResource(R.drawable.player_screen_zoom_out)
            }
            Configuration.ORIENTATION_PORTRAIT -> {

                exitFullscreenLayout()
                findViewById<AppCompatImageButton>(ViewIds.orientation).setImageResource(R.drawable.player_screen_zoom_in)
            }
        }

        // Rebinds the grid items, which have just been laid out for the new configuration.
        channelAdapter?.notifyDataSetChanged()
    }

    private fun toggleOrientation() {
        // Requesting a fixed orientation locks the activity to it. Orientations other than
        // landscape or portrait leave the request unchanged.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {

                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            Configuration.ORIENTATION_PORTRAIT -> {

                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    /**
     * When Util.SDK_INT is at most 23, the player lives from onResume to onPause. Otherwise it lives from
     * onStart to onStop. The branches mirror each other.
     */
    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) {
            // The view is looked up twice: once for the null check and once to pause it.
            if (findViewById<PlayerView>(ViewIds.playerView)!=null)        findViewById<PlayerView>(ViewIds.playerView)!!.onPause()
            releasePlayer()
        }
    }


    override fun onBackPressed() {

        // In landscape, back only returns to portrait and the activity stays open. In portrait,
        // the player is released and any exception is swallowed before the normal back handling
        // runs.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {

                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            Configuration.ORIENTATION_PORTRAIT -> {

                try {

                    if (findViewById<PlayerView>(
                            ViewIds.playerView
                        )!=null)
                    findViewById<PlayerView>(
                        ViewIds. playerView
                    )!!.onPause()
                    releasePlayer()
                } catch (e: Exception) {
                }
                super.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // For higher Util.SDK_INT values this also rebuilds a player released elsewhere, for example by
        // back handling or loadSource.
        if (Util.SDK_INT <= 23 || player == null) {
            preparePlayer()
            if (findViewById<PlayerView>(ViewIds.playerView)!=null)
            findViewById<PlayerView>(ViewIds.playerView)!!.onResume()
        }
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            preparePlayer()
            if (findViewById<PlayerView>(ViewIds.playerView)!=null)
            findViewById<PlayerView>(ViewIds.playerView)!!.onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            if (findViewById<PlayerView>(ViewIds.playerView)!=null)
             findViewById<PlayerView>(ViewIds.playerView)!!.onPause()
            releasePlayer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // releasePlayer only detaches the ads loader, so the loader outlives stop/start cycles and
        // is freed here or when a different ad tag is loaded.
        releaseAdsLoader()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values are refreshed from the live player first. If the player was already
        // released, they keep what releasePlayer captured.
        updateTrackSelectorParameters()
        updateResumePosition()
        outState.putBundle(
            trackSelectorParametersKey, trackSelectorParameters?.toBundle()
        )
        outState.putBoolean(autoPlayKey, playWhenReady)
        outState.putInt(windowKey, resumeWindowIndex)
        outState.putLong(positionKey, resumePosition)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus changes can bring the system bars back, so landscape re-applies immersive mode
        // each time focus changes.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setImmersiveMode()
        }
    }

    override fun onItemClick(data: Any) {
        val ltv = data as LiveTV
        // Without a network, the click only shows a toast. The current channel, selection and ad
        // stay unchanged.
        if (!AppUtils.isNetworkAvailable(this)) {
            ViewUtils.showToast(
                this@LiveTVActivity,
                getString(R.string.no_network_connection)
            )
            return
        }

        val nativeBannerLayout =
            findViewById<NativeBannerAdLayout>(ViewIds.ad)
        if (nativeBannerLayout != null) {
            nativeBannerLayout.reloadAd(
                AdConfig.nativeBannerOptions()
            )

        }


        // loadSource discards the old player and position, so the new channel starts at its
        // default position.
        loadSource(null,ltv.url, 0)
        val live= findViewById<MaterialTextView>(ViewIds.tvname)
        live.text = ltv.dn

        // Selection is matched by dn, so every item sharing the clicked name is marked selected.
        // The adapter exists because clicks come from the adapter that listObserver created with
        // this activity as its listener.
        for (l2 in channelAdapter!!.currentItems()) {
            l2.isSelected = l2.dn == ltv.dn
        }
        channelAdapter!!.notifyDataSetChanged()
        com.valrevio.news.util.Analytics.logLiveTvView(ltv.dn)


    }

    private fun updateButtonVisibility() {
        val currentPlayer = player
    }


    private fun loadSource(adTag:String?=null,
        sourceUri: String?,
        offset: Long = 0) {
        // The order matters. releasePlayer stores the old player's position, and
        // resetPlaybackPosition must come after it to wipe that position. Otherwise the new
        // channel would seek to the old channel's window and time.
        releasePlayer()
        releaseAdsLoader()
        resetPlaybackPosition()
        contentUriString = sourceUri
        adTagUriString = adTag
        preparePlayer()
    }

    private fun hideSettingsButton () {
        // onVisibilityChange shows this button again when the controller hides.
        ViewUtils.hide(findViewById<AppCompatImageButton>(ViewIds.playerSetting))
    }

    private fun resetPlaybackPosition (   ) {
        playWhenReady = true
        resumeWindowIndex = C.INDEX_UNSET
        resumePosition = C.TIME_UNSET
    }

    private fun updateTrackSelectorParameters() {
        if (trackSelector != null) {
            // The latest parameters are kept so the next player built in preparePlayer receives
            // them through setParameters.
            trackSelectorParameters = trackSelector!!.parameters
        }
    }

    private fun updateResumePosition() {
        if (player != null) {
            playWhenReady = player!!.playWhenReady
            resumeWindowIndex = player!!.currentWindowIndex
            // Negative content positions are clamped. For example, -40 becomes 0.
            resumePosition = Math.max(0L, player!!.contentPosition)
        }
    }

    private fun releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader!!.release()
            adsLoader = null
            adTagUri = null
            // Also clears any views left in the player's overlay frame.
            findViewById<PlayerView>(ViewIds.playerView)!!.overlayFrameLayout!!.removeAllViews()
        }
    }

    /**
     * The track parameters and position are captured before release and nulling, so the next
     * preparePlayer or onSaveInstanceState can reuse them. The ads loader is given null even when
     * no player existed.
     */
    private fun releasePlayer() {
        if (player != null) {
            updateTrackSelectorParameters()
            updateResumePosition()
            player?.release()
            player = null
            mediaSource = null
            trackSelector = null
        }
        if (adsLoader != null) {
            adsLoader!!.setPlayer(null)
        }
    }

    private fun preparePlayer() {
        // A new player is built only when none exists. Otherwise the existing player and
        // mediaSource are reused, which is how onPlayerError re-prepares after falling behind the
        // live window.
        if (player == null) {
            trackSelector = DefaultTrackSelector(this)
            trackSelector!!.setParameters(trackSelectorParameters!!)
            lastTrackGroups = null

            player = ExoPlayer.Builder(this).setTrackSelector(trackSelector!!).build()

            player?.addListener( PlayerListener())
            player?.setPlayWhenReady(playWhenReady)


            player?.addAnalyticsListener(com.google.android.exoplayer2.util.EventLogger( trackSelector ))

            findViewById<PlayerView>(ViewIds.playerView)!!.setPlayer(player)
            // With no content URI yet, for example before the channel list arrives, the player is
            // attached to the view but mediaSource stays null, so nothing is prepared.
            if ( contentUriString != null) {
                val contentUri = Uri.parse(contentUriString);
                mediaSource = buildMediaSource(contentUri);
                if ( adTagUriString != null) {
                    val adTagUri = Uri.parse(adTagUriString );
                    // A different ad tag releases the old loader, so attachAdsMediaSource creates
                    // a new one for this tag.
                    if (!adTagUri.equals(this.adTagUri)) {
                        releaseAdsLoader()
                        this.adTagUri = adTagUri;
                    }
                    var src = attachAdsMediaSource(mediaSource!!, Uri.parse(adTagUriString));
                    // If the ads extension is not available, the plain content source is kept and
                    // a message is shown.
                    if (src != null) {
                        mediaSource =  src;
                    } else {
                        showMessage(R.string.ima_not_loaded);
                    }
                } else {
                    // Without an ad tag, any loader left from an earlier tag is released.
                    releaseAdsLoader()
                }

            }
        }
        if (mediaSource != null) {
            // The position is applied only for a saved window.
            val haveResumePosition = resumeWindowIndex != C.INDEX_UNSET
            if (haveResumePosition) {
                player!!.seekTo(resumeWindowIndex, resumePosition)
            }
           // resetPosition is true only when there was no seek. resetState is false, so the player
           // keeps its state apart from the position.
           player!!.prepare( mediaSource!!, !haveResumePosition, false)

            updateButtonVisibility();
        }
    }

    private fun buildMediaSource(uri: Uri): MediaSource? {
        // Passes null, so the type is inferred from the URI alone.
        return buildMediaSource(uri, null);
    }

    // Content types: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 RTSP, 4 other
    private fun buildMediaSource(uri: Uri, contentId: String? ): MediaSource {
        // Only the codes 0, 1, 2 and 4 are handled. Any other value throws IllegalStateException and
        // aborts the whole load.
        return when (val type = Util.inferContentType(uri, contentId)) {
            C.CONTENT_TYPE_DASH -> com.google.android.exoplayer2.source.dash.DashMediaSource.Factory(dataSourceFactory!!)
                .createMediaSource(MediaItem.fromUri(uri))
            C.CONTENT_TYPE_SS -> SsMediaSource.Factory(dataSourceFactory!!)
                .createMediaSource(MediaItem.fromUri(uri))
            // For example, a URI whose path ends in .m3u8 is inferred as HLS and gets an
            // HlsMediaSource, while a plain MP4 URL falls to the progressive source.
            C.CONTENT_TYPE_HLS ->  HlsMediaSource.Factory(dataSourceFactory!!).createMediaSource(MediaItem.fromUri(uri))
            C.CONTENT_TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory!!) .createMediaSource(MediaItem.fromUri(uri))
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    private fun showMessage(messageId: Int) {
        showMessage(getString(messageId));
    }

    private fun showMessage(message: String?) {
        // Uses the application context and a long duration.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    // Internal classes

    private inner class PlayerListener : Player.Listener {
        override fun onPositionDiscontinuity(reason: Int) {
            // The position is captured only while the player holds an error.
            if (player?.playerError != null) {
                updateResumePosition();
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                // On STATE_ENDED the settings button is hidden. onVisibilityChange may show it
                // again later.
                hideSettingsButton();
            }
            updateButtonVisibility();
        }

        override fun onPlayerError(e: PlaybackException) {

            // On a behind-live-window error, the position is reset and preparePlayer re-prepares
            // the existing player and media source at the default position, which returns playback
            // to the live window. Other errors keep the position for a later prepare and hide the
            // settings button.
            if (isBehindLiveWindowError(e as ExoPlaybackException)) {
                resetPlaybackPosition()
                preparePlayer()
            } else {
                updateResumePosition()
                updateButtonVisibility()
                hideSettingsButton()
            }
        }

        override fun onTracksChanged(trackGroups: Tracks) {
            updateButtonVisibility();
            // This is an identity comparison, so the warnings are shown once per new Tracks instance.
            // preparePlayer nulls lastTrackGroups, so a fresh player checks again.
            if (trackGroups !== lastTrackGroups) {
                val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? =  trackSelector?.currentMappedTrackInfo;

                if (mappedTrackInfo != null) {
                    // A warning appears when renderers of the type exist but none supports any
                    // track of that type.
                    if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {

                        showMessage(R.string.error_unsupported_video);
                    }
                    if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {

                        showMessage(R.string.error_unsupported_audio);
                    }
                }
                lastTrackGroups = trackGroups;
            }
        }
    }

    private fun isBehindLiveWindowError(e: ExoPlaybackException): Boolean {
        // only source errors (type 0) can be behind the live window
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        // The cause chain is walked. For example, an IOException whose cause is a
        // BehindLiveWindowException still returns true.
        var cause: Throwable? = e.sourceException;
        while (cause != null) {
            if (cause is BehindLiveWindowException) {
                return true;
            }
            cause = cause.cause;
        }
        return false;
    }

    private fun attachAdsMediaSource(contentMediaSource: MediaSource, adTagUri: Uri): MediaSource? {
        try {
            // The ads loader class is loaded by name, so its absence returns null instead of
            // failing. Any other reflection or construction failure is rethrown as a
            // RuntimeException.
            var loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader")

            // An existing loader is reused. preparePlayer releases it first when the ad tag
            // changes.
            if (adsLoader == null) {
                adsLoader = loaderClass
                    .asSubclass(AdsLoader::class.java).getConstructor(Context::class.java, Uri::class.java )
                    .newInstance(this, adTagUri)

            }
            // Attaching the current player is needed each time, because releasePlayer sets the
            // loader's player to null.
            adsLoader!!.setPlayer(player)

            // The inline factory builds ad media through buildMediaSource for the four listed
            // content types. It ignores the DRM and error-policy settings and returns itself.
            return AdsMediaSource(contentMediaSource, com.google.android.exoplayer2.upstream.DataSpec(adTagUri), adTagUri, object : MediaSource.Factory {
                override fun getSupportedTypes(): IntArray {
                    return intArrayOf(
                        C.CONTENT_TYPE_DASH, C.CONTENT_TYPE_SS, C.CONTENT_TYPE_HLS, C.CONTENT_TYPE_OTHER
                    )
                }

                override fun createMediaSource(mediaItem: MediaItem): MediaSource {
                    return buildMediaSource(mediaItem.localConfiguration!!.uri)!!;
                }
                override fun setDrmSessionManagerProvider(provider: com.google.android.exoplayer2.drm.DrmSessionManagerProvider) = this
                override fun setLoadErrorHandlingPolicy(policy: com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy) = this
            }, adsLoader!!, findViewById<PlayerView>(ViewIds.playerView));
        } catch (e: ClassNotFoundException) {
            return null
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }


    override fun onVisibilityChange(visibility: Int) {
        // Back, settings and orientation buttons are hidden while the playback controller shows,
        // and shown while it is hidden.
        if(visibility == View.VISIBLE)
        {
            ViewUtils.hide(findViewById<AppCompatImageButton>(ViewIds.back))
            ViewUtils.hide(findViewById<AppCompatImageButton>(ViewIds.playerSetting))
            if(findViewById<AppCompatImageButton>(ViewIds.orientation)!=null)
                ViewUtils.hide(findViewById<AppCompatImageButton>(ViewIds.orientation))
        }

         else {
            ViewUtils.show(findViewById<AppCompatImageButton>(ViewIds.back))
            ViewUtils.show(findViewById<AppCompatImageButton>(ViewIds.playerSetting))
            if(findViewById<AppCompatImageButton>(ViewIds.orientation)!=null)
                ViewUtils.show(findViewById<AppCompatImageButton>(ViewIds.orientation))
        }
    }
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The player view gets each key event first, and the activity handles it only when the
        // player view does not.
        return   findViewById<PlayerView>(ViewIds.playerView)!!.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    // Saved instance state keys.
    private val trackSelectorParametersKey = "track_selector_parameters"
    private val windowKey = "window"
    private val positionKey = "position"
    private val autoPlayKey = "auto_play"
}
