/*
 * The article screen's click and callback handlers. Each is built with the activity and the story,
 * and it either opens a url through Navigator, shares through shareText, bookmarks through
 * DataSync, or swaps in the short share link. shareText is internal, so LoaderDialog uses it too,
 * and shareMessage reads whatever share link the activity holds at tap time.
 */
package com.valrevio.news.view.detail

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.androidlive.news.br.R
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.valrevio.datasync.DataSync
import com.valrevio.news.common.util.ViewUtils
import com.valrevio.news.model2.RssItem
import com.valrevio.news.util.Navigator
import org.sufficientlysecure.htmltextview.HtmlTextView
import java.net.URL

/** Sends [text] to the app the user picks, or to [app] alone; false when no app takes it. */
internal fun shareText(context: Context, text: String, app: String? = null): Boolean {
    // setPackage(null) leaves the target open, while a package name limits the send to that app.
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text).setPackage(app)
    // Null means no installed app takes a plain-text send of this kind, so nothing is started.
    if (intent.resolveActivity(context.packageManager) == null) return false
    // The chooser is used only for the open case; a fixed package starts directly.
    context.startActivity(if (app == null) Intent.createChooser(intent, null) else intent)
    return true
}

/** The article's share text: the app's message and the share link (the short one once it came). */
private fun NewsDetailsActivity.shareMessage() =
    getString(R.string.news_share_message) + "\n" + NewsDetailsActivity.getShareLink(this)

/** A link in the article body opens as a web page; a relative one against the article's url. */
open class ContentLinkClickListener(private val activity: NewsDetailsActivity, private val item: RssItem) :
    HtmlTextView.OnClickATagListener {
    override fun onClick(widget: View, spannedText: String, href: String?): Boolean {
        // A blank href is reported as not handled.
        if (href.isNullOrBlank()) return false
        Navigator.openUrl(activity, try { URL(URL(item.url), href).toString() } catch (e: Exception) { href })
        return true
    }
}

/** A link in the article's feed description (shown when no readable body was found). */
class DescriptionLinkClickListener(activity: NewsDetailsActivity, item: RssItem) : ContentLinkClickListener(activity, item)

/** Replaces the long share link with the short one once Firebase Dynamic Links made it. */
class ShortLinkSuccessListener<T : ShortDynamicLink>(private val activity: NewsDetailsActivity, private val item: RssItem) :
    OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        // A null shortLink leaves the long link in place.
        result.shortLink?.let { NewsDetailsActivity.setShareLink(activity, it.toString()) }
    }
}

class ShareClickListener(private val activity: NewsDetailsActivity, private val item: RssItem) : View.OnClickListener {
    override fun onClick(v: View) {
        shareText(activity, activity.shareMessage())
    }
}

class WhatsappClickListener(private val activity: NewsDetailsActivity, private val item: RssItem) : View.OnClickListener {
    override fun onClick(v: View) {
        // The result is ignored, so when that app is missing the tap does nothing.
        shareText(activity, activity.shareMessage(), "com.whatsapp")
    }
}

/** Stores the article as a favourite (through the og-tag job, which fills a missing image). */
class BookmarkClickListener(private val activity: NewsDetailsActivity, private val item: RssItem) : View.OnClickListener {
    override fun onClick(v: View) {
        // item.image goes along, so the bookmark keeps the article's picture. No city is passed.
        DataSync.saveBookmark(activity, item.title, item.url, null, item.image, null)
        ViewUtils.showToast(activity, "Saved to Bookmark", Toast.LENGTH_LONG)
    }
}

/** "Read more on <source>": the article's own page. */
class SourceLinkClickListener(private val activity: NewsDetailsActivity, private val item: RssItem) : View.OnClickListener {
    override fun onClick(v: View) {
        Navigator.openUrl(activity, item.url)
    }
}
