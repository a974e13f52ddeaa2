/*
 * Inflates LoaderActivity's layout as a dialog and wires each option from its arguments. The title
 * and city come straight from the bundle, and the url comes from the bundle or else from the
 * stored story with that title. Each action hands off to shareText or DataSync, then dismisses.
 * newInstance and ShareDialogFragment build the argument bundle.
 */
package com.valrevio.news.view.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.core.AppDataHandler
import com.androidlive.news.br.R
import com.valrevio.datasync.DataSync
import com.valrevio.news.ViewIds
import com.valrevio.news.common.util.ViewUtils
import com.valrevio.news.util.AppConstants

/**
 * The options of a story (LoaderActivity's, as a dialog on its layout): share, WhatsApp when it is
 * installed, bookmark, close, and for the notification tool's rows (which pass a city) send. The
 * story's link is passed, or else looked up by its title.
 */
class LoaderDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activity_loader, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val title = requireArguments().getString(AppConstants.getTitleKey())
        val city = requireArguments().getString(AppConstants.getCityKey())
        // The title lookup runs only when no url was passed. If both are null, url stays null.
        val url = requireArguments().getString(AppConstants.getUrlKey())
            ?: title?.let { AppDataHandler.appDatabase.storyDao().findStory(it)?.url }
        // Built once here and shared by both share buttons.
        val message = getString(R.string.news_share_message) + "\n" + url
        view.findViewById<View>(ViewIds.share).setOnClickListener {
            shareText(context, message)
            dismiss()
        }
        val whatsapp: View = view.findViewById(ViewIds.whatsapp)
        // getLaunchIntentForPackage returns null when that package is not installed, so the button
        // is made visible only for an installed app.
        if (context.packageManager.getLaunchIntentForPackage(WHATSAPP) != null) ViewUtils.show(whatsapp)
        // The dialog stays open when shareText finds no app in that package to take the text.
        whatsapp.setOnClickListener { if (shareText(context, message, WHATSAPP)) dismiss() }
        view.findViewById<View>(ViewIds.bookmark).setOnClickListener {
            // The city is passed as given: null for dialogs opened without one.
            DataSync.saveBookmark(context, title, url, null, null, city)
            ViewUtils.showToast(context, "Saved to Bookmark", Toast.LENGTH_LONG)
            dismiss()
        }
        val send: View = view.findViewById(ViewIds.sendNotification)
        if (city == null) ViewUtils.hide(send)
        send.setOnClickListener {
            DataSync.sendNotification(context, title, url, null, null, city, true)
            dismiss()
        }
        view.findViewById<View>(ViewIds.close).setOnClickListener { dismiss() }
    }

    companion object {
        private const val WHATSAPP = "com.whatsapp"

        @JvmStatic
        @JvmOverloads
        fun newInstance(title: String?, city: String? = null, url: String? = null) = LoaderDialog().apply {
            // Null values are stored as null entries, so getString returns null for them in
            // onViewCreated.
            arguments = bundleOf(AppConstants.getTitleKey() to title, AppConstants.getCityKey() to city, AppConstants.getUrlKey() to url)
        }
    }
}

/** The web view's share dialog: the story options for the page on screen. */
object ShareDialogFragment {
    /**
     * No city is passed, so the send option stays hidden for web pages.
     */
    fun newInstance(title: String?, url: String) = LoaderDialog.newInstance(title, null, url)
}
