/*
 * Static helpers that Java can call through JvmStatic. Most pairs of names forward to one body, so
 * show, hide, loadImage and getThemeColor hold the behaviour their aliases share.
 */
package com.valrevio.news.common.util

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/** The screens' view helpers: visibility, image loading into views, theme colours and toasts. */
object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        // GONE also frees the view's space in the layout, unlike INVISIBLE.
        view.visibility = View.GONE
    }

    @JvmStatic
    fun showView(view: View) = show(view)

    @JvmStatic
    fun hideView(view: View) = hide(view)

    @JvmStatic
    fun hideGif(view: View) = hide(view)

    @JvmStatic
    fun gone(view: View) = hide(view)

    /** Empties a view for new content: a layout loses its children, an image its picture. */
    @JvmStatic
    fun reset(view: View) {
        // Views that are neither an ImageView nor a ViewGroup keep their content.
        when (view) {
            is ImageView -> {
                // Clearing first cancels a pending Glide load, so a late image can't land in a
                // view that now shows something else.
                Glide.with(view).clear(view)
                view.setImageDrawable(null)
            }
            is ViewGroup -> view.removeAllViews()
        }
    }

    /** Lays a view out and draws it again after its content changed. */
    @JvmStatic
    fun refresh(view: View) {
        // requestLayout alone may not redraw a view whose size stays the same; invalidate forces
        // the draw.
        view.requestLayout()
        view.invalidate()
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        // Glide.with(imageView) ties the load to the lifecycle of the view's host, so the load
        // stops when that host is destroyed.
        Glide.with(imageView).load(url).into(imageView)
    }

    @JvmStatic
    fun loadImageFromUrl(imageView: ImageView, url: String?) {
        show(imageView)
        loadImage(imageView, url)
    }

    @JvmStatic
    fun loadThumbnail(imageView: ImageView, url: String?) = loadImage(imageView, url)

    @JvmStatic
    fun loadBackground(imageView: ImageView, url: String?) = loadImage(imageView, url)

    @JvmStatic
    fun loadCenterCroppedImage(imageView: ImageView, url: String?) {
        // centerCrop fills the view and trims the overflow; fitCenter in loadZoomableImage shows
        // the whole image inside the view.
        Glide.with(imageView).load(url).centerCrop().into(imageView)
    }

    @JvmStatic
    fun loadZoomableImage(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).fitCenter().into(imageView)
    }

    /** The colour a theme attribute (such as colorOnSurface) resolves to in this context. */
    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        // When the attribute doesn't resolve, value keeps its initial data of 0.
        return value.data
    }

    @JvmStatic
    fun resolveColor(context: Context, attr: Int) = getThemeColor(context, attr)

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, message, duration).show()
    }

    /**
     * requireContext throws when the fragment isn't attached.
     */
    @JvmStatic
    fun toast(fragment: Fragment, message: String, duration: Int) = showToast(fragment.requireContext(), message, duration)
}
