/*
 * Loads the back icon and then the share icon on the Default dispatcher, and opens the custom tab
 * on the Main dispatcher. The helper tasks read activity, tabHelper and url through their parent
 * reference.
 */
package com.valrevio.news.util

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class OpenNewsDetailTask(val activity : AppCompatActivity, val tabHelper: CustomTabsIntent.Builder, val url: String?) {

    suspend fun run(coroutineScope: CoroutineScope){
        val backIcon = coroutineScope.async(Dispatchers.Default) {
            LoadBackIconTask(this@OpenNewsDetailTask).run()
        }
        // The await here makes the share icon start loading only after the back icon is done.
        val backBitmap = backIcon.await()

        val shareIcon = coroutineScope.async(Dispatchers.Default) {
            LoadShareIconTask(this@OpenNewsDetailTask).run()
        }
        val shareBitmap = shareIcon.await()

        // This launch is not awaited, so run returns as soon as the tab opening is queued on the
        // main dispatcher.
        coroutineScope.launch(Dispatchers.Main) {
            OpenCustomTabTask(this@OpenNewsDetailTask, backBitmap, shareBitmap).run()
        }
    }
}
