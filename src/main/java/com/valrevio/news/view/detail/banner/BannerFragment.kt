/*
 * Shows one image from a list of URLs, picked by position. newInstance stores the list, position
 * and display mode in the fragment's arguments, and onCreate reads them back. onViewCreated uses
 * them in one of two modes. With isCenterCrop false the image is zoomable and fit to center.
 * Otherwise zoom is off, the image is center-cropped, and a tap opens ImageGalleryActivity with
 * the whole list and this position.
 */
package com.valrevio.news.view.detail.banner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.androidlive.news.br.R
import com.valrevio.news.ViewIds
import com.valrevio.news.common.util.ViewUtils
import com.ortiz.touchview.TouchImageView

/**
 * A simple [Fragment] subclass.
 * Use the [BannerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class BannerFragment : Fragment() {
    // Store instance variables
    private var position = 0
    private var activity: AppCompatActivity? = null
    lateinit var urls: ArrayList<String>
    private var isCenterCrop = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AppCompatActivity; it is kept as the context for the gallery Intent.
        activity = context as AppCompatActivity?
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read only while a context is present; onViewCreated relies on urls, a
        // lateinit, being set here first.
        if (context != null) {
            urls = requireArguments().getStringArrayList("urls") as ArrayList<String>
            position = requireArguments().getInt("position")
            // The default of true matches the field's default, so missing arguments mean
            // center-crop mode.
            isCenterCrop = requireArguments().getBoolean("isCenterCrop", true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_banner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, with urls of size 4 and position 1, both modes load urls[1]; only the
        // scale, zoom and tap behaviour differ.
        if (!isCenterCrop) {
            requireView().findViewById<TouchImageView>(ViewIds.imgThumbnail).let {
                it.setZoomEnabled(true)
                it.scaleType = ImageView.ScaleType.FIT_CENTER
                ViewUtils.loadZoomableImage(it, urls[position])
            }
        } else {
            requireView().findViewById<TouchImageView>(ViewIds.imgThumbnail).let {
                it.setZoomEnabled(false)
                ViewUtils.loadCenterCroppedImage(it, urls[position])
            }
            // The tap-to-open listener is set only in center-crop mode; the zoomable mode has no
            // tap action.
            requireView().findViewById<TouchImageView>(ViewIds.imgThumbnail).setOnClickListener {
                urls?.let { url ->
                    val intent = Intent(activity, ImageGalleryActivity::class.java)
                    // Sending the full list with the current position lets the gallery open on the
                    // same image, e.g. position 2 of 5 shows "3 of 5" there.
                    intent.putExtra("urls", urls)
                    intent.putExtra("position", position)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment BannerFragment.
         */
        fun newInstance(urls: ArrayList<String>, position: Int, isCenterCrop: Boolean): BannerFragment {
            // Values go through the arguments Bundle rather than constructor parameters, so a
            // fragment recreated by the system still has them.
            val fragmentPic = BannerFragment()
            val args = Bundle()
            args.putStringArrayList("urls", urls)
            args.putInt("position", position)
            args.putBoolean("isCenterCrop", isCenterCrop)
            fragmentPic.arguments = args
            return fragmentPic
        }
    }
}
