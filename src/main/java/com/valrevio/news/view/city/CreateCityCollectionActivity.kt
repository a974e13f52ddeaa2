/*
 * A search-and-pick screen over the local District data that records the pick in CityPreferences,
 * MyCityDatabase and the topic subscriptions. onCreate wires the query field to show, which
 * reloads districts and rebuilds the adapter. The click handler indexes that same districts list,
 * so the rows and the click positions must both come from one call of show. save writes the
 * preferences before updateTopics reads them, then finishes the screen.
 */
package com.valrevio.news.view.city

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.core.widget.doAfterTextChanged
import app.core.AppDataHandler
import com.androidlive.news.br.R
import com.google.android.material.appbar.MaterialToolbar
import com.valrevio.news.TopicManagerHolder
import com.valrevio.news.ViewIds
import com.valrevio.news.model2.District
import com.valrevio.news.util.AppConstants
import com.valrevio.news.util.CityPreferences
import com.valrevio.news.view.BaseActivity

/**
 * Adds a city: lists the districts of the District table, narrowed by the search field (either
 * name). Picking one saves it as a city and makes it the selected city (the previous one becomes
 * the old city, whose district topic is then dropped); leaving without a pick saves nothing.
 */
class CreateCityCollectionActivity : BaseActivity() {
    /**
     * The rows now on screen, in adapter order; replaced on every search.
     */
    private var districts: List<District> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_city)
        setSupportActionBar(findViewById<MaterialToolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val list = findViewById<ListView>(ViewIds.list)
        findViewById<EditText>(ViewIds.query).doAfterTextChanged { show(list, it.toString()) }
        // Fills the list once before any text is typed.
        show(list, "")
        list.setOnItemClickListener { _, _, position, _ -> save(districts[position].districtNameHindi) }
    }

    private fun show(list: ListView, query: String) {
        // Assigned before the adapter is built, which keeps click positions and displayed names in
        // step.
        districts = AppDataHandler.appDatabase.cityLocalCache().searchDistricts(query)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, districts.map { it.districtNameHindi })
    }

    private fun save(city: String) {
        val selected = CityPreferences.getString(AppConstants.getSelectedCityKey())
        // The old city is recorded only when a different city was selected. Picking the current
        // city again leaves the old-city value as it was.
        if (!selected.isNullOrBlank() && selected != city) CityPreferences.putString(AppConstants.getOldCityKey(), selected)
        CityPreferences.putString(AppConstants.getSelectedCityKey(), city)
        MyCityDatabase.getInstance(this).cityDao().insert(MyCity(city))
        // Called after both keys are written, so the update sees the new selected city and the old
        // one.
        TopicManagerHolder.instance.updateTopics(this)
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
