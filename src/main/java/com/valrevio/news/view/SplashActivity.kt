/*
 * Shows a splash screen, starts data sync, seeds a default city on first launch, then opens the
 * dashboard. Each onResume reads the stored app config. If it exists, it sets the title and image
 * and either runs a visible countdown or waits one second. If no config is stored yet, it runs
 * three sync steps on the IO dispatcher and then proceeds. The countdown is cancelled by onPause
 * and by the skip button, so a stale timer never opens the dashboard a second time.
 */
package com.valrevio.news.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.androidlive.news.br.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.valrevio.datasync.DataSync
import com.valrevio.datasync.SyncSteps
import com.valrevio.news.ViewIds
import com.valrevio.news.ext.view.hide
import com.valrevio.news.ext.view.show
import com.valrevio.news.service.ImageLoader
import com.valrevio.news.util.AppConstants
import com.valrevio.news.util.CityPreferences
import com.valrevio.news.view.city.MyCity
import com.valrevio.news.view.city.MyCityDatabase
import com.valrevio.news.view.home.DashboardActivity
import app.core.AppDataHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.sufficientlysecure.htmltextview.HtmlTextView

class SplashActivity : BaseActivity() {

    /**
     * Kept as a field so onPause and the skip button can cancel it; it stays null unless the
     * long-duration path runs.
     */
    private var timer: CountDownTimer? = null

    // Firestore collection id derived from the application id
    private val collectionId = "com.androidlive.news.br".replace(".", "")


    /**
     * Finishing here removes the splash from the back stack, so Back from the dashboard does not
     * return to it.
     */
    private fun goToDashboard() {
        val intent = Intent(this, DashboardActivity::class.java).apply {
            putExtra("startedFromSplash", true)
        }
        startActivity(intent)
        finish()
    }


    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_fullscreen)

        val versionName = findViewById<MaterialTextView>(ViewIds.version)
        versionName.text = "30.7.7(P)"


        // Started before the rest of setup so syncing proceeds while the splash is visible.
        DataSync.startSync(this)

        findViewById<MaterialButton>(ViewIds.skip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                goToDashboard()
                // Disabling the button after navigating prevents a second tap from starting
                // another dashboard. Cancelling the timer stops its onFinish from doing the same.
                view.isEnabled=false
                timer?.cancel()
            }

        })
        // Only when no city has been saved yet does it persist the default city, both in
        // preferences and in the city database.
        val selectedCity = CityPreferences.getCity(AppConstants.ACCESSOR.selectedCityKey, "")
        if(selectedCity.isNullOrBlank()) {
            val city = getString(R.string.default_city)
            CityPreferences.saveCity(AppConstants.ACCESSOR.selectedCityKey, city)
            val myCityDatabase = MyCityDatabase.getInstance(this)
            if (myCityDatabase != null) {
                myCityDatabase.cityDao()?.insert(MyCity(city))
            }

        }


    }



    /**
     * The whole flow runs again in onResume, so coming back restarts the countdown from its full
     * duration.
     */
    override fun onPause() {
        super.onPause()
        timer?.cancel()
    }


    /**
     * Shows elapsed seconds as secondary progress. For example, totalSeconds 5 and seconds 4 set
     * max 5 and secondaryProgress 1.
     */
    fun updateProgress(seconds: Int, totalSeconds: Int) {
        findViewById<ProgressBar>(ViewIds.timerProgress).max = totalSeconds
        findViewById<ProgressBar>(ViewIds.timerProgress).secondaryProgress = totalSeconds - seconds
    }

    override fun onResume() {
        super.onResume()
        launch {


            // A null result means no config has been stored locally yet, which selects the sync
            // branch below.
            val appConfigData = AppDataHandler.getAppDatabase().appConfigDao().getAppInfo()
            if(appConfigData!=null) {
                if (appConfigData.dn.isNotEmpty()) {
                    findViewById<HtmlTextView>(ViewIds.appName).setHtml(appConfigData.dn)
                } else {
                    findViewById<HtmlTextView>(ViewIds.appName).text =
                        getString(R.string.app_name)
                }
                if (appConfigData.url.isNotEmpty()) {
                    ImageLoader.with(this@SplashActivity).load(appConfigData.url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.splash)
                        .error(R.drawable.splash)
                        .into(findViewById<ImageView>(ViewIds.imageView))
                }
                // The duration is in milliseconds. Only values above 2000 show the timer container
                // and a countdown; smaller values wait one second instead.
                if(appConfigData.duration>2_000) {
                    findViewById<LinearLayout>(ViewIds.timerContainer).show()
                    // seconds timer
                    val duration = appConfigData.duration.toLong() / 1000
                    timer = object : CountDownTimer(appConfigData.duration.toLong(), 1_000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Ticks arrive about once a second. For 5000 ms, a tick with 3000 ms
                            // left passes 3 and 5, giving a secondary progress of 2.
                            updateProgress((millisUntilFinished / 1000).toInt(), duration.toInt())
                        }

                        override fun onFinish() {
                            goToDashboard()
                        }
                    }.start()
                }else {
                    delay(1_000)
                    goToDashboard()
                }

            }else{
                findViewById<LinearLayout>(ViewIds.syncInfoContainer).show()
                // The three steps run in order off the main thread. The info panel is hidden only
                // after all three have returned.
                withContext(Dispatchers.IO) {
                    SyncSteps.runFirstStep()
                    SyncSteps.runSecondStep()
                    SyncSteps.runThirdStep()
                }
                findViewById<LinearLayout>(ViewIds.syncInfoContainer).hide()
                delay(1_000)
                goToDashboard()

            }

        }
    }


}
