/*
 * Subclasses call launch on the activity itself, and all such coroutines end together.
 */
package com.valrevio.news.view

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Base of the app's screens: an AppCompatActivity that is also a main-thread CoroutineScope,
 * cancelled when the screen is destroyed.
 */
open class BaseActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super, so the framework's teardown goes first. Coroutines launched on this
        // scope afterwards are cancelled at once.
        cancel()
    }
}
