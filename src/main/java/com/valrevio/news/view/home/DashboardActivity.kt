package com.valrevio.news.view.home

import android.os.Bundle
import app.core.setupWithNavController
import com.androidlive.news.br.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valrevio.news.view.BaseActivity

/** The app's home: one bottom navigation tab per screen family, each with its own back stack. */
class DashboardActivity : BaseActivity() {
    private val navGraphIds = listOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        if (savedInstanceState == null) setupBottomNavigationBar()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupBottomNavigationBar()
    }

    private fun setupBottomNavigationBar() {
        if (navGraphIds.isEmpty()) return
        findViewById<BottomNavigationView>(R.id.bottom_nav)
            .setupWithNavController(navGraphIds, supportFragmentManager, R.id.nav_host_container)
    }
}
