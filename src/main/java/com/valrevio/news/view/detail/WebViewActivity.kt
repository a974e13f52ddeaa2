/*
 * Shows one news article in a WebView, from HTML passed in the intent or by loading the detail
 * URL, and offers bookmark, share, refresh and notification actions for it. Page metadata comes
 * from two places: the WebView's own title and the setData bridge method, which sets pageTitle and
 * imageUrl. Every menu action prefers pageTitle and falls back to the WebView title. PageClient
 * clears that metadata whenever a new page starts, and ChromeClient runs the scrape script once a
 * title arrives. DownloadHandler stores each download's details in fields, so the permission
 * callback can finish the download later.
 */
package com.valrevio.news.view.detail

import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.androidlive.news.br.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.valrevio.news.ViewIds
import com.valrevio.news.ScrapeScripts
import com.valrevio.news.adsutil.AdConfig
import com.valrevio.news.adsutil.NativeBannerAdLayout
import com.valrevio.news.db.UserDataDatabase
import com.valrevio.news.db.dao.CategoryDao
import com.valrevio.news.model2.Favorite
import com.valrevio.news.common.util.ViewUtils
import com.valrevio.news.util.AppConstants
import com.valrevio.news.util.AppUtils
import com.valrevio.news.util.Analytics
import com.valrevio.news.util.DialogCallback
import com.valrevio.news.util.DialogHelper
import com.valrevio.news.view.BaseActivity
import app.core.AppDataHandler

import java.io.File

class WebViewActivity : BaseActivity() {

  /**
   * Empty when the intent has no URL; a blank value also means no menu is inflated and
   * ChromeClient ignores titles.
   */
  lateinit var detailURL: String
  /**
   * The three download fields are filled by DownloadHandler and read again when the storage
   * permission is granted.
   */
  private var downloadUrl: String? = null
  private var downloadDisposition: String? = null
  private var downloadMimeType: String? = null
  /**
   * Set by setData and cleared on each page start; while it is null, the WebView's own title is
   * used instead.
   */
  var pageTitle: String? = null
  var imageUrl: String? = null
  /**
   * Created on first use; bookmarks are stored and looked up through it by page title.
   */
  private val categoryDao: CategoryDao by lazy { UserDataDatabase.getInstance(this).categoryDao() }

  override fun finish() {
    super.finish()
    AppUtils.animateTransition(this, "back")
  }

  /**
   * Back steps through the WebView's history only while the WebView has focus and has an earlier
   * page; otherwise the activity closes.
   */
  override fun onBackPressed() {
    if (findViewById<WebView>(ViewIds.webview)!!.isFocused && findViewById<WebView>(ViewIds.webview)!!.canGoBack()) {
      findViewById<WebView>(ViewIds.webview)?.goBack()
      return
    }
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_web_view)
    setSupportActionBar(findViewById<MaterialToolbar>(ViewIds.toolbar))
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    supportActionBar!!.setDisplayShowHomeEnabled(true)
    // Exposes this activity to page scripts as window.Android, which is how scripts reach setData.
    findViewById<WebView>(ViewIds.webview)?.addJavascriptInterface(this, "Android")
    val settings: WebSettings? = findViewById<WebView>(ViewIds.webview)?.settings
    settings?.javaScriptEnabled = true
    // Both clients are inner classes, so they read and write this activity's fields directly.
    findViewById<WebView>(ViewIds.webview)?.webViewClient = PageClient()
    findViewById<WebView>(ViewIds.webview)?.webChromeClient = ChromeClient()
    findViewById<WebView>(ViewIds.webview)?.setDownloadListener(DownloadHandler())
    // A missing extra becomes an empty string, so the lateinit field is always set before the menu
    // or the clients read it.
    detailURL = intent.getStringExtra(AppConstants.detailUrlKey) ?: ""
    val hostName = intent.getStringExtra(AppConstants.hostNameKey)
    val hostNameView = findViewById<MaterialTextView>(ViewIds.hostName)
    hostNameView.text = if (!hostName.isNullOrBlank()) hostName else ""
    val htmlContent = intent.getStringExtra(AppConstants.htmlContentKey)
    // Supplied HTML takes priority: it is shown with no base URL, and the detail URL is not
    // loaded.
    if (htmlContent != null && htmlContent.isNotEmpty()) {
      findViewById<WebView>(ViewIds.webview)
        .loadDataWithBaseURL(null, htmlContent, "text/html; charset=utf-8", "UTF-8", null)
      findViewById<NativeBannerAdLayout>(ViewIds.ad).loadAd(AdConfig.nativeAdUnit)
    } else {
      loadDetailUrl()
    }
    // Whether ads appear for a URL depends on the source found for detailURL; with no match, no ad
    // is loaded here.
    val source = AppDataHandler.findSourceByUrl(detailURL)
    if (source != null && source.showAds) {
      findViewById<NativeBannerAdLayout>(ViewIds.ad).loadAd(AdConfig.nativeAdUnit)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // With no detail URL, no menu is inflated, so none of the item handlers below can run.
    if (!detailURL.isBlank()) {
      val inflater: MenuInflater
      val menuRes: Int
      if (!"P".equals("P", true)) {
        inflater = menuInflater
        menuRes = R.menu.webview_menu_notification
      } else {
        inflater = menuInflater
        menuRes = R.menu.webview_menu
      }
      inflater.inflate(menuRes, menu)
    }
    return super.onCreateOptionsMenu(menu)
  }

  override fun onDestroy() {
    super.onDestroy()
    if (findViewById<WebView>(ViewIds.webview) != null) {
      findViewById<WebView>(ViewIds.webview)?.destroy()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        finish()
        return true
      }
      // Bookmark works as a toggle keyed by title: an unknown title is saved with the current URL
      // and image, and a known one is deleted after confirmation.
      R.id.action_bookmark -> {
        var title: String? = pageTitle
        if (title == null) {
          title = findViewById<WebView>(ViewIds.webview).title
        }
        // A bookmark is kept under its title, so nothing is saved before the page has one.
        if (title == null) return true
        if (categoryDao.getByTitle(title) == null) {
          categoryDao.insert(Favorite(title!!, findViewById<WebView>(ViewIds.webview).url, imageUrl))
          ViewUtils.showToast(this, "Saved to Bookmark", Toast.LENGTH_LONG)
          invalidateOptionsMenu()
        } else {
          DialogHelper.showConfirmDialog(this, "", "Delete Bookmark?", "Yes", "No", object : DialogCallback {
            override fun onNegative() {}

            override fun onPositive() {
              categoryDao.deleteByTitle(title!!)
              invalidateOptionsMenu()
            }
          })
        }
        // Runs at once, before the dialog is answered, so onPositive refreshes the menu again
        // after a delete.
        invalidateOptionsMenu()
        return true
      }
      R.id.action_notification -> {
        var title: String? = pageTitle
        if (title == null) {
          title = findViewById<WebView>(ViewIds.webview).title
        }
        val webView = findViewById<WebView>(ViewIds.webview)
        // Each value is URL-encoded, so spaces or ampersands in a title cannot break the query
        // string.
        val uri = Uri.parse("notification://send_notification?topic=com.androidlive.news.br&appid=com.androidlive.news.br&title=" +
                Uri.encode(title) + "&url=" + Uri.encode(webView.url) + "&imageUrl=" + Uri.encode(imageUrl))
        val intent = Intent("android.intent.action.VIEW", uri)
        // startActivity throws when no app handles the notification scheme, and the catch turns
        // that into a toast.
        try {
          startActivity(intent)
        } catch (e: Exception) {
          AppUtils.showToast(this, "FCM not found")
        }
        return true
      }
      R.id.action_refresh -> {
        // Refresh always reloads detailURL, even when the page was first shown from HTML content.
        loadDetailUrl()
        return true
      }
      R.id.action_share -> {
        var title: String? = pageTitle
        if (title == null) {
          title = findViewById<WebView>(ViewIds.webview).title
        }
        var dialog: DialogFragment? = null
        // Titles that look like addresses are not shared
        if (title != null && (title.contains("http") || title.contains("www") ||
                  title.contains(".") || title.contains(":"))) {
          // A title such as "Rain hits 3.5 inches" also contains a dot, so it is shared blank as
          // well.
          title = ""
        }
        // No dialog is shown while the WebView has no URL yet.
        val url = findViewById<WebView>(ViewIds.webview).url
        if (url != null) {
          dialog = ShareDialogFragment.newInstance(title, url)
        }
        dialog?.show(supportFragmentManager, "loader_fragment")
        return true
      }
      else -> return super.onOptionsItemSelected(item)
    }
  }

  override fun onPause() {
    super.onPause()
    if (findViewById<WebView>(ViewIds.webview) != null) {
      findViewById<WebView>(ViewIds.webview)?.onPause()
    }
  }

  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    val item: MenuItem? = menu?.findItem(R.id.action_bookmark)
    if (item != null) {
      var title: String? = pageTitle
      if (title == null) {
        title = findViewById<WebView>(ViewIds.webview).title
      }
      // A title with no saved bookmark gets the unfavorite icon; setData and the bookmark handler
      // call invalidateOptionsMenu so this check runs again.
      item.setIcon(if (categoryDao.getByTitle(title) == null) R.drawable.ic_menu_unfavorite else R.drawable.ic_menu_favorite)
    }
    return super.onPrepareOptionsMenu(menu)
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == STORAGE_PERMISSION_REQUEST) {
      // When permission is granted, the download stored by DownloadHandler is retried; when it is
      // denied, the download is dropped without notice.
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        downloadPdf(downloadUrl)
      }
    } else if (requestCode == SECONDARY_PERMISSION_REQUEST && grantResults.isNotEmpty()) {
      val result = grantResults[0]
    }
  }

  override fun onResume() {
    super.onResume()
    if (findViewById<WebView>(ViewIds.webview) != null) {
      findViewById<WebView>(ViewIds.webview)?.onResume()
    }
  }

  // Receives the article's metadata from page scripts through the "Android" bridge
  @JavascriptInterface
  fun setData(strTitle: String, strImage: String, strUrl: String) {
    // The WebView calls bridge methods on a background thread, not the main thread; a new title
    // also changes which bookmark the menu icon reflects.
    pageTitle = strTitle
    imageUrl = strImage
    invalidateOptionsMenu()
  }

  private fun checkStoragePermission(): Boolean {
    return ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
  }

  private fun downloadPdf(url: String?) {
    // The file name is guessed from the URL plus the disposition and MIME type that
    // DownloadHandler saved.
    val str = URLUtil.guessFileName(url, downloadDisposition, downloadMimeType)
    // Files go to a PDF_Download folder at the external storage root; mkdirs leaves an existing
    // folder as it is.
    val dir = File(Environment.getExternalStorageDirectory().toString(), "PDF_Download")
    dir.mkdirs()
    val file = File(dir, str)
    val downloadManager = applicationContext.getSystemService("download") as DownloadManager
    val u = Uri.parse(url)
    val request = DownloadManager.Request(u)
    request.setAllowedNetworkTypes(3)
    request.setAllowedOverRoaming(true)
    request.setTitle("Downloading " + str)
    request.setVisibleInDownloadsUi(true)
    request.setDestinationUri(Uri.fromFile(file))
    // The system download manager shows progress and keeps a notification after the download
    // completes.
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    AppUtils.showToast(this, "Downloading...\nSaving in " + file.path)
    downloadManager.enqueue(request)
  }

  private fun loadDetailUrl() {
    findViewById<WebView>(ViewIds.webview)?.loadUrl(detailURL)
  }

  private fun requestWritePermission(requestCode: Int) {
    // When a rationale is due, only a toast is shown and no permission request is made, so this
    // download does not start.
    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
      Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show()
    } else {
      ActivityCompat.requestPermissions(this, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), requestCode)
    }
  }

  private inner class DownloadHandler : DownloadListener {
    override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
      downloadUrl = url
      downloadDisposition = contentDisposition
      downloadMimeType = mimetype
      // Before Android M, storage permission is granted at install, so the download starts at
      // once.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkStoragePermission()) {
        requestWritePermission(STORAGE_PERMISSION_REQUEST)
      } else downloadPdf(downloadUrl)
    }
  }

  inner class PageClient : WebViewClient() {
    /**
     * Returning false from both overloads keeps every link inside this WebView instead of passing
     * it to another app.
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, str: String?): Boolean {
      return false
    }

    override fun shouldOverrideUrlLoading(webView: WebView?, webResourceRequest: WebResourceRequest?): Boolean {
      return false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
      super.onPageFinished(view, url)
      val progressBar = findViewById<ProgressBar>(ViewIds.pb)
      progressBar.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
      super.onPageStarted(view, url, favicon)
      val progressBar = findViewById<ProgressBar>(ViewIds.pb)
      progressBar.visibility = View.VISIBLE
      // Metadata from the previous page is cleared so that bookmarks and shares do not carry it
      // over to the new page.
      pageTitle = null
      imageUrl = null
    }
  }

  inner class ChromeClient : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
      super.onProgressChanged(view, newProgress)

      try {
        findViewById<ProgressBar>(ViewIds.pb).progress = newProgress
      } catch (e: Exception) {}

      // The bar is hidden early: at 71 percent it is already gone, even though onPageFinished has
      // not fired.
      if (newProgress > 70) {
        try {
          val progressBar = findViewById<ProgressBar>(ViewIds.pb)
          if (progressBar.visibility == View.VISIBLE)
            findViewById<ProgressBar>(ViewIds.pb).visibility = View.GONE
        } catch (e: Exception) {}
      }

    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
      super.onReceivedTitle(view, title)
      // Pages shown from HTML content with no URL skip the title display, the script and
      // analytics.
      if (detailURL.isBlank()) return

      // Same address test as in sharing: "news.site.com" leaves the host name text in place, while
      // "Storm warning" replaces it.
      if (title != null && !title.contains("http") &&
              !title.contains("www") &&
              !title.contains(".") &&
              !title.contains(":")) {
        val textView = findViewById<MaterialTextView>(ViewIds.hostName)
        textView.text = title
      }
      // Runs on every title received, so the script may run more than once per page.
      findViewById<WebView>(ViewIds.webview).loadUrl(ScrapeScripts.script)
      Analytics.logNewsRead(title)
    }
  }

  companion object {
    /**
     * The request codes tell onRequestPermissionsResult which permission request is being
     * answered.
     */
    private const val STORAGE_PERMISSION_REQUEST = 1111
    private const val SECONDARY_PERMISSION_REQUEST = 1112
  }
}
