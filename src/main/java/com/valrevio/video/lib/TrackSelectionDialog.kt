/*
 * Builds the dialog from the selector's current mapped tracks and groups them by type in the fixed
 * order video, audio, text. Each type's view is kept for the OK handler, which writes the choices
 * back as one parameter update. With no selector or no mapped tracks, the dialog opens with an
 * empty list and OK changes nothing. canShow tells beforehand whether any of the three types has
 * tracks.
 */
package com.valrevio.video.lib

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.ui.TrackSelectionView
import com.google.android.material.textview.MaterialTextView

/**
 * The player's track choice: one exoplayer-ui TrackSelectionView for each of the video, audio and
 * text types the track selector's current tracks hold; OK hands the choices to the selector.
 */
class TrackSelectionDialog : DialogFragment() {
    private var trackSelector: DefaultTrackSelector? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Insertion-ordered, so OK applies the types in the order they were shown.
        val views = LinkedHashMap<Int, TrackSelectionView>()
        val selector = trackSelector
        val info = selector?.currentMappedTrackInfo
        if (selector != null && info != null) {
            // Every renderer gets an empty selection list, so these groups carry no selection.
            // What each view shows as chosen comes from the selector's parameters passed to init
            // below.
            val groups = TrackSelectionUtil.buildTracks(info, Array(info.rendererCount) { emptyList<TrackSelection>() }).groups
            for ((type, title) in TITLES) {
                val typeGroups = groups.filter { it.type == type }
                // A type without groups gets no title, no view and no entry in views, so OK leaves
                // its parameters untouched.
                if (typeGroups.isEmpty()) continue
                val parameters = selector.parameters
                val view = TrackSelectionView(context)
                // The view starts from the selector's state: disabled if the type is in
                // disabledTrackTypes, and showing the existing overrides. The two trailing nulls
                // leave its optional hooks unset.
                view.init(typeGroups, parameters.disabledTrackTypes.contains(type), parameters.overrides, null, null)
                content.addView(MaterialTextView(context).apply { setText(title) })
                content.addView(view)
                views[type] = view
            }
        }
        return AlertDialog.Builder(context)
            .setView(ScrollView(context).apply { addView(content) })
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val builder = selector?.buildUponParameters() ?: return@setPositiveButton
                for ((type, view) in views) {
                    // Clearing the type's overrides first makes the view's set replace what the
                    // selector had rather than add to it. For example, an audio override removed
                    // in the view is gone after OK.
                    builder.clearOverridesOfType(type).setTrackTypeDisabled(type, view.isDisabled)
                    view.overrides.values.forEach { builder.addOverride(it) }
                }
                // One setParameters call applies every type's change together.
                selector.setParameters(builder)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Forwarded after the fragment's own handling, so the caller hears of every close, whether
        // by OK, cancel or dismissal.
        onDismissListener?.onDismiss(dialog)
    }

    companion object {
        private val TITLES = linkedMapOf(
            C.TRACK_TYPE_VIDEO to com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_video,
            C.TRACK_TYPE_AUDIO to com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_audio,
            C.TRACK_TYPE_TEXT to com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_text
        )

        /** Whether the selector's current tracks hold a video, audio or text group to choose from. */
        fun canShow(trackSelector: DefaultTrackSelector?): Boolean {
            val info = trackSelector?.currentMappedTrackInfo ?: return false
            return (0 until info.rendererCount).any {
                // A renderer counts only if its type has a title and it maps at least one group.
                // For example, a player whose only renderers are metadata renderers gives false.
                info.getRendererType(it) in TITLES && info.getTrackGroups(it).length > 0
            }
        }

        fun newInstance(
            trackSelector: DefaultTrackSelector?,
            onDismissListener: DialogInterface.OnDismissListener
        ): TrackSelectionDialog = TrackSelectionDialog().apply {
            this.trackSelector = trackSelector
            this.onDismissListener = onDismissListener
        }
    }
}
