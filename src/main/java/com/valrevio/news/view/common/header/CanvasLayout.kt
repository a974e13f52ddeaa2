/*
 * CanvasLayout is a ConstraintLayout header view that inflates its own layout, registers itself on
 * the hosting activity's lifecycle, and fills a title, a background and an icon from a HomeHeader.
 * bindCanvas is the single entry point. It styles the title by the header's type code, binds the
 * fields, and installs a click handler that dispatches on the same type code. Its boolean result
 * tells the caller whether to drop the header. The companion exposes the private type codes as
 * read-only properties, so callers and this class compare against the same values.
 */
package com.valrevio.news.view.common.header

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import app.core.AppDataHandler
import com.androidlive.news.br.R
import com.valrevio.news.ViewIds
import com.valrevio.news.model.RssDataInfo
import com.valrevio.news.model2.HomeHeader
import com.valrevio.news.common.util.ViewUtils
import com.valrevio.news.util.Analytics
import com.valrevio.news.util.Navigator
import org.sufficientlysecure.htmltextview.HtmlTextView

class CanvasLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), LifecycleObserver {

    /**
     * Set from the context in init; the click handler reads it for url, article and detail
     * navigation and returns early when it is null.
     */
    var activity: AppCompatActivity? = null

    companion object {
        /**
         * These codes are compared against HomeHeader.type; a type matching none of them still
         * binds its fields, but its click only logs analytics.
         */
        private const val TYPE_APP_STORE = 0
        private const val TYPE_TITLE = 1
        private const val TYPE_URL = 2
        private const val TYPE_ARTICLE = 3
        private const val TYPE_DETAIL = 4
        private const val TYPE_TRENDING = 5

        val appStoreType: Int
            get() = TYPE_APP_STORE

        val trendingType: Int
            get() = TYPE_TRENDING

        val urlType: Int
            get() = TYPE_URL

        val titleType: Int
            get() = TYPE_TITLE

        val detailType: Int
            get() = TYPE_DETAIL

        val articleType: Int
            get() = TYPE_ARTICLE

        /**
         * Store-type urls must start with this prefix; the id query parameter after it becomes the
         * package name.
         */
        private const val PLAY_STORE_PREFIX = "https://play.google.com/store/apps/details?id="
    }

    init {
        // The context must be an AppCompatActivity, otherwise this cast throws during
        // construction.
        activity = getContext() as AppCompatActivity
        // The reset runs before inflation, on the still-empty layout.
        ViewUtils.reset(this)
        inflate(getContext(), R.layout.canvas, this)
        registerLifecycleObserver(context)
    }

    fun registerLifecycleObserver(context: Context) {
        (context as AppCompatActivity).lifecycle.addObserver(this)
    }

    // Binds the canvas to the views; returns true when the canvas is to be skipped.
    fun bindCanvas(myCanvas: HomeHeader): Boolean {
        // Any exception while binding, including a null trendingURL reaching the !! operators,
        // lands in the outer catch and returns true, so the caller skips this header.
        try {
            if (myCanvas.type == titleType) {
                findViewById<HtmlTextView>(ViewIds.title).gravity = Gravity.CENTER
            } else if (myCanvas.type == trendingType) {
                if (myCanvas.trendingURL!!.isBlank())
                    return true
                // A trending header is kept only when one comma-separated entry equals "30"
                // exactly; "12,30" passes, but "130" and "12, 30" do not, because split keeps
                // surrounding spaces.
                if (!myCanvas.trendingURL!!.split(",").contains("30"))
                    return true
                // A failed animation is swallowed so the header still binds without it.
                try {
                    val animation = AnimationUtils.loadAnimation(getContext(), R.anim.city_news)
                    findViewById<HtmlTextView>(ViewIds.title).startAnimation(animation)
                } catch (e: Exception) {

                }
            }
            val title = myCanvas.title
            if (title != null && !title.isBlank()) {
                // From API 24 the compact HTML mode is used and older versions fall back to
                // single-argument fromHtml; a null or blank title leaves the view's text
                // unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    findViewById<HtmlTextView>(ViewIds.title).text =
                            Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    findViewById<HtmlTextView>(ViewIds.title).text =
                            Html.fromHtml(title)
                }
            }

            val bgColor = myCanvas.bgColor
            if (bgColor != null && bgColor.length > 0) {
                // An invalid color string makes parseColor throw; the inner catch leaves the
                // background as it was and binding continues.
                try {
                    findViewById<AppCompatImageView>(ViewIds.imgBackground).setBackgroundColor(
                            Color.parseColor(bgColor))
                } catch (e: Exception) {

                }
            }

            val bgImage = myCanvas.bgImage
            // bgImage is handled after bgColor and targets the same image view.
            if (bgImage != null && bgImage.length > 0) {
                ViewUtils.loadBackground(findViewById<AppCompatImageView>(ViewIds.imgBackground), bgImage)
            }

            val icon = myCanvas.icon
            // A null icon leaves the image view untouched, while an empty string resets it.
            if (icon != null) {
                if (icon.length > 0) {
                    ViewUtils.loadImage(findViewById<AppCompatImageView>(ViewIds.image), icon)
                } else {
                    ViewUtils.reset(findViewById<AppCompatImageView>(ViewIds.image))
                }
            }

            // This runs at click time, outside the try above, so its exceptions are not turned
            // into a skip; a missing url or trendingURL opens nothing.
            findViewById<ConstraintLayout>(ViewIds.topContainer).setOnClickListener {
                // Logged on every click before the type check, including clicks that then open
                // nothing.
                Analytics.logCanvasView(myCanvas.title)
                if (myCanvas.type == appStoreType) {
                    // A null url or one without the prefix ends the click; with the prefix
                    // followed by "com.example.app", packageName becomes "com.example.app".
                    if (myCanvas.url?.startsWith(PLAY_STORE_PREFIX) != true)
                        return@setOnClickListener
                    val packageName = Uri.parse(myCanvas.url).getQueryParameter("id")
                    try {
                        // The market scheme is tried first; when no activity handles it, the same
                        // id is opened as a web url.
                        context.startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packageName)))
                    } catch (anfe: ActivityNotFoundException) {
                        context.startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse(PLAY_STORE_PREFIX + packageName)))
                    }

                } else if (myCanvas.type == trendingType) {
                    // Trending clicks take the same store-link path as app-store clicks.
                    if (myCanvas.url?.startsWith(PLAY_STORE_PREFIX) != true)
                        return@setOnClickListener
                    val packageName = Uri.parse(myCanvas.url).getQueryParameter("id")
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packageName)))
                    } catch (anfe: ActivityNotFoundException) {
                        context.startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse(PLAY_STORE_PREFIX + packageName)))
                    }

                } else if (myCanvas.type == titleType) {

                } else if (myCanvas.type == urlType) {
                    // Url and article types both need an activity and a non-blank url before
                    // anything opens.
                    if (activity == null || myCanvas.url.isNullOrBlank())
                        return@setOnClickListener
                    Navigator.actions.openUrl(activity!!, myCanvas.url)
                } else if (myCanvas.type == articleType) {
                    if (activity == null || myCanvas.url.isNullOrBlank())
                        return@setOnClickListener
                    Navigator.actions.openUrl(activity!!, myCanvas.url)
                } else if (myCanvas.type == detailType) {
                    // Detail types look up a stored section by trendingURL, not url; when no
                    // section matches, the click does nothing.
                    if (activity != null && !myCanvas.trendingURL.isNullOrBlank()) {
                        val finalSecObj = AppDataHandler.getInstance().sectionDao().getByUrl(myCanvas.trendingURL)
                        if (finalSecObj != null) {
                            // Builds the navigation payload from the section's id, dn, urls and
                            // fsdbDocumentId, in that order.
                            val rssDataInfo: RssDataInfo = RssDataInfo(
                                    finalSecObj.id, finalSecObj.dn, finalSecObj.urls, finalSecObj.fsdbDocumentId)
                            Navigator.actions.openRssData(activity!!, rssDataInfo)
                        }
                    }
                }
            }
            // Reached only after every bind step succeeded; returning false tells the caller to
            // show the header.
            ViewUtils.refresh(this)
            return false
        } catch (e: Exception) {
            return true
        }
    }
}
