/*
 * Holds app-wide shared objects: a Context, two Firebase apps with their Firestore instances,
 * analytics, Room databases, settings and native-ad managers. Most of them are lazy, so each is
 * built on first access. initialize must run first, because the lazy properties read context and
 * firebaseApp1 needs the "secondary" app that initialize registers. URL lookups parse the host and
 * query domainInfoDao in the content database. The fetch functions make sure a Firebase user
 * exists, signing in anonymously if needed, then read one document from a named collection and
 * turn any failure into null.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegate

import com.androidlive.news.br.R
import com.facebook.ads.NativeAd
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.valrevio.news.AdsInitListener
import com.valrevio.news.adsutil.FacebookNativeAdManager
import com.valrevio.news.adsutil.MyNativeAdManager
import com.valrevio.news.db.AppDataDatabase
import com.valrevio.news.db.FlagDataDatabase
import com.valrevio.news.db.UserDataDatabase
import com.valrevio.news.model2.DomainInfo
import com.valrevio.news.model2.Flag
import com.valrevio.news.model2.ListAdData
import com.valrevio.news.util.AppUtils
import com.valrevio.news.util.CipherUtil
import com.valrevio.news.util.LogHolder
import com.valrevio.radio.radiodb.RadioDatabase
import kotlinx.coroutines.tasks.await

import java.net.MalformedURLException
import java.net.URL

object AppDataHandler {
    /**
     * Set by initialize; any lazy property that reads it throws
     * UninitializedPropertyAccessException if first touched before then.
     */
    lateinit var context: Context

    val logMessages = arrayListOf<String>()
    /**
     * Looks up the app that initialize registers under "secondary"; reading it earlier makes
     * getInstance throw IllegalStateException.
     */
    val firebaseApp1 by lazy{FirebaseApp.getInstance("secondary")}
    /**
     * The default FirebaseApp; fetchDocumentFromDb2 signs in and reads through it, while
     * firebaseApp1 serves fetchDocumentFromDb1.
     */
    val firebaseApp2 by lazy{FirebaseApp.getInstance()}
    val firestoreDatabase1 by lazy { FirebaseFirestore.getInstance(firebaseApp1) }
    val firestoreDatabase2 by lazy { FirebaseFirestore.getInstance(firebaseApp2) }
    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }
    val adsConfig by lazy { AdsConfig() }

    // Room Database handlers
    @get:JvmStatic
    val userDatabase by lazy { UserDataDatabase.getDatabase(context)}
    @get:JvmStatic
    val appDatabase by lazy { AppDataDatabase.getDatabase(context) }
    @get:JvmStatic
    val radioDatabase by lazy{RadioDatabase.getDatabase(context)}
    val flagDatabase by lazy{FlagDataDatabase.getDatabase(context)}

    @get:JvmStatic
    val settings: ListAdData by lazy { ListAdData() }

    // Kotlin callers use these call forms of the properties above.
    @JvmName("userDatabase") fun getUserDatabase() = userDatabase
    @JvmName("appDatabase") fun getAppDatabase() = appDatabase
    @JvmName("radioDatabase") fun getRadioDatabase() = radioDatabase
    @JvmName("settings") fun getSettings() = settings
    @JvmStatic fun getAnalytics() = firebaseAnalytics
    // StoryDataViewModel (which imports this object as AppContainer), WebViewActivity and
    // CanvasLayout use these names: the content database and a URL's source (its host's DomainInfo).
    val database get() = appDatabase
    fun getInstance() = appDatabase
    fun domainInfoOf(url: String) = getDomainInfoForUrl(url)
    fun domainInfoFor(url: String) = getDomainInfoForUrl(url)
    fun findSourceByUrl(url: String) = getDomainInfoForUrl(url)
    /**
     * Assigned only by the observer registered in initialize; getFlagDataOrDefault checks
     * isInitialized so reads before the first emission do not throw.
     */
    private lateinit var cachedFlag: Flag
    val flagValueOne by lazy { if("adsMode".contains("P")) 0 else 1 }
    val flagValueTwo by lazy { if("adsMode".contains("P")) 1 else 0 }

    /** The size of a list row's image: a third of the screen wide, two thirds of that high. */
    val imageWidth get() = AppUtils.dateFormatter.getImageWidth(context)
    /**
     * The product is taken before the integer division, so a width of 360 gives 240 and a width of
     * 100 gives 66.
     */
    val imageHeight get() = imageWidth * 2 / 3

    private lateinit var facebookNativeAdManager: FacebookNativeAdManager
    private lateinit var myNativeAdManager: MyNativeAdManager


    /**
     * The Single_Placement_Mode_Home flag picks which manager supplies the ad. Each branch yields
     * null if its lateinit manager has not been assigned.
     */
    fun getNativeAd(): NativeAd? {
        return  when ("P" == "adsMode") {
            true -> null
            else -> if (getFlagDataOrDefault().Single_Placement_Mode_Home){
                if (::facebookNativeAdManager.isInitialized) facebookNativeAdManager.nextAd() else null
            } else{
                if (::myNativeAdManager.isInitialized) myNativeAdManager.getAd() else null
            }
        }
    }
    fun clearLogMessages(){
        logMessages.clear()
    }
    /**
     * Returns the DomainInfo for the URL's host only when its hasBD is true and its blacklist does
     * not contain this exact URL; an unknown host, a false hasBD or a listed URL all give null.
     */
    fun getBlacklistedEntry(url: String): DomainInfo? {
        val ad = getDomainInfoForUrl(url)
        if (ad != null) {
            if (ad.hasBD && !ad.blacklist.contains(url)) {
                return ad
            }
        }
        return null
    }

    /**
     * Until the flag observer first fires, each call builds a new default Flag, so callers see
     * Flag's default field values.
     */
    fun getFlagDataOrDefault():Flag{
        return  if (::cachedFlag.isInitialized) cachedFlag else Flag()
    }
    /**
     * The DAO call is synchronous and returns its result directly; a URL that cannot be parsed is
     * looked up under the host string "unknown".
     */
    fun getDomainInfoForUrl(link: String): DomainInfo?{
        val extractedHostname =  extractHost(link)
        return appDatabase.domainInfoDao().getByHost(extractedHostname)
    }

    fun extractHost(url: String): String
    {
        return try {
            val host = URL(url).host
            host
        } catch (e: MalformedURLException) {
            // If the exception has no message, the elvis returns "unknown" at once without
            // logging; otherwise the block logs and evaluates to "unknown".
            val message = e.message ?: return "unknown"
            LogHolder.error("host_info error", message)
            "unknown"
        }
        catch (e:Exception){
            val message = e.message ?: return "unknown"
            LogHolder.error("host_info error", message)
            "unknown"
        }
    }
    /**
     * Matches this process's pid against the running app processes; a null context, or no matching
     * entry, gives null.
     */
    private fun getCurrentProcessName(context: Context?): String? {
        if (context == null) {
            return null
        }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }
    /**
     * Registering "secondary" a second time makes FirebaseApp.initializeApp throw
     * IllegalStateException, so this is meant to run once per process.
     */
    fun initialize(context:Context){
        LogHolder.debug("AppDataHandler.initialize")
        this.context = context
        // Each option value is produced at runtime by CipherUtil.encrypt from a stored string.
        val flags = FirebaseOptions.Builder()
            .setGcmSenderId(CipherUtil.encrypt("HgmjI66B0JhKYzVK/6D4FQ=="))
            .setApiKey(CipherUtil.encrypt("JRvzNluPNyXoGWooubfT/P6iAbgUIbtJraV/MVAOQALxeFND9qLE428ixt7i59AR"))
            .setApplicationId(CipherUtil.encrypt("jyY1SDfkjyH/oOhHTxLHdK34z6AsQYsWWaXgfjXMFZubXiPYhBatfy7unv0ts8+J"))
            .setDatabaseUrl(CipherUtil.encrypt("J3BqcQc2LSljMajo50xXWBbeF+SxPzcjGJqEsAtLlsTk32eoK6zuQ9bmTV5CBDeF"))
            .build()
        FirebaseApp.initializeApp(context, flags, "secondary")

        AdsInitListener.Companion.initialize(context)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        AppInitializer.initialize(context)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // From Android P, processes may not share a WebView data directory. A process whose name
        // differs from the package name therefore gets its own suffix, which must be set before
        // that process creates any WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getCurrentProcessName(context)
            if (context.packageName != processName) {
                if (processName != null) WebView.setDataDirectorySuffix(processName)
            }
        }
        // cachedFlag stays unset until this callback fires.
        flagDatabase.flagDao().getFlag().observeForever { value ->
            cachedFlag = value
        }
    }

    /**
     * Reuses firebaseApp1's current user or signs in anonymously. A missing document still returns
     * a snapshot whose exists() is false; null means there was no user or the sign-in or the read
     * threw.
     */
    suspend fun fetchDocumentFromDb1(documentId: String): DocumentSnapshot? {
        val user = FirebaseAuth.getInstance(firebaseApp1).currentUser ?: run {
            try {
                FirebaseAuth.getInstance(firebaseApp1).signInAnonymously().await().user
            } catch (e: Exception)
            {
                e.printStackTrace()
                null
            }

        }

        return if (user != null) {
            try {
                // The collection name comes from the db_1_name string resource, read through
                // context.
                firestoreDatabase1.collection(context.getString(R.string.db_1_name))
                    .document(documentId)
                    .get()
                    .await()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
    }
    // WebsiteTabViewModel and WhatsappViewModel read their documents from the same collection.
    suspend fun fetchDocumentFromDb(documentId: String) = fetchDocumentFromDb1(documentId)
    suspend fun fetchDocument(documentId: String) = fetchDocumentFromDb1(documentId)

    /**
     * Follows the same flow as fetchDocumentFromDb1, but uses the default app, its auth and the
     * db_2_name collection.
     */
    suspend fun fetchDocumentFromDb2(documentId: String): DocumentSnapshot? {
        val firebaseAuth = FirebaseAuth.getInstance(firebaseApp2)
        val user = firebaseAuth.currentUser ?: run {
            try {
                firebaseAuth.signInAnonymously().await().user
            } catch (e: Exception)
            {
                e.printStackTrace()
                null
            }
        }

        return if (user != null) {
            try {
                firestoreDatabase2.collection(context.getString(R.string.db_2_name))
                    .document(documentId)
                    .get()
                    .await()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
    }

}
