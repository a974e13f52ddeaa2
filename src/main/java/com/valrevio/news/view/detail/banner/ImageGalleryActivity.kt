/*
 * Shows a full-screen pager of the image URLs and start position taken from the launching Intent,
 * as sent by BannerFragment's tap. ImageSliderAdapter builds the pages from the list, the support
 * fragment manager and false. A counter shows the current page out of the total: it is set once
 * for the start page, then updated by pageChangeListener on each page selection. The close button
 * finishes the activity.
 */
package com.valrevio.news.view.detail.banner

import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewpager.widget.ViewPager

import com.androidlive.news.br.R
import com.google.android.material.textview.MaterialTextView
import com.valrevio.news.ViewIds
import com.valrevio.news.util.Analytics
import com.valrevio.news.view.BaseActivity

class ImageGalleryActivity : BaseActivity() {
    private var position = 0
    lateinit var urls: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_gallery)
        val intent = intent
        if (intent != null) {
            // urls is lateinit and is used unconditionally below, so the Intent must carry this
            // list.
            urls = intent.getStringArrayListExtra("urls") as ArrayList<String>
            // A missing position defaults to 0, the first image.
            position = intent.getIntExtra("position", 0)
        }
        val viewPager = findViewById<ViewPager>(ViewIds.viewPager)
        val mAdapter = ImageSliderAdapter(urls, supportFragmentManager, false)
        viewPager.adapter = mAdapter
        viewPager.addOnPageChangeListener(pageChangeListener)

        val txt = findViewById<MaterialTextView>(ViewIds.countInfo)
        // The counter is 1-based, so position 2 in a list of 5 shows "3 of 5"; it is set here
        // directly for the start page.
        txt.text = "${position + 1} of ${urls.size}"
        // Passing false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(position, false)

        findViewById<AppCompatImageButton>(ViewIds.close).setOnClickListener {
            finish()
        }

        Analytics.logNewsReadNew("IMAGE_GALLERY")
    }

    /**
     * This property initializer runs when the activity is constructed, so the listener exists
     * before onCreate registers it despite being declared later.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // This position is the newly selected page and shadows the activity's field, which
            // stays at the start value.
            override fun onPageSelected(position: Int) {
                val txt = findViewById<MaterialTextView>(ViewIds.countInfo)
                txt.text = "${position + 1} of ${urls.size}"
            }

            override fun onPageScrollStateChanged(arg0: Int) {}
        }
}
