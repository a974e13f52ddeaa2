/*
 * Pages WhatsappShare items into RecyclerView rows inflated from item_whatsapp, and hands each row
 * the ad positions read once from AppDataHandler settings. At construction it uses reflection to
 * replace the paged-list differ's main-thread executor with MainThreadExecutor. That executor
 * posts each diff result through a Handler on the main looper made by createCompatHandler. From
 * API 28 that handler is asynchronous; from API 16 to 27 a hidden constructor is tried with async
 * set to true, falling back to a plain Handler if reflection fails.
 */
package com.valrevio.news.view.whatsapp

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedListAdapter
import com.androidlive.news.br.R
import com.valrevio.news.model2.WhatsappShare
import com.valrevio.news.ui.listener.ItemClickListener
import app.core.AppDataHandler
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Executor

class WhatsappAdapter(
    private val context: Context,
    private val listener: ItemClickListener,
    private val showAds: Boolean
) :
    PagedListAdapter<WhatsappShare, WhatsappViewHolder>(
        WhatsappDiffCallback()
    ) {

    /**
     * Stays empty unless settings exist and are active; bind checks each row's adapter position
     * against this list.
     */
    private var adPositions = emptyList<Int>()

    init {
        val ads = AppDataHandler.getSettings()
        if (ads != null) {
            if (ads.active)
                adPositions = ads.positions
        }


        // Replaces an executor inside the differ via reflection
        try {
            // Puts MainThreadExecutor in place of the differ's executor. If either declared field "mDiffer" or "mMainThreadExecutor"
            // is not found, the exception is caught and the default executor stays.
            val differField: Field = PagedListAdapter::class.java.getDeclaredField("mDiffer")
            val executorField: Field = AsyncPagedListDiffer::class.java.getDeclaredField("mMainThreadExecutor")
            differField.isAccessible = true
            executorField.isAccessible = true
            val differ = differField[this]
            // The field is set on this adapter's own differ instance, so other adapters keep their
            // default executor.
            executorField[differ as AsyncPagedListDiffer<*>] = MainThreadExecutor(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class MainThreadExecutor @SuppressLint("RestrictedApi") constructor(private val adapter: WhatsappAdapter) :
        Executor {

        @SuppressLint("RestrictedApi")
        override fun execute(@NonNull runnable: Runnable) {
            // A new Handler is built for every posted runnable; each one targets the main looper.
            adapter.createCompatHandler(Looper.getMainLooper()).post(runnable)
        }

    }

    private fun createCompatHandler(@NonNull looper: Looper): Handler {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                Handler.createAsync(looper)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN -> {
                try {
                    val ctor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    // Passing true asks for an asynchronous handler, whose messages are not held
                    // back by synchronization barriers on the main queue.
                    ctor.newInstance(looper, null, true)
                } catch (e: IllegalAccessException) {
                    Handler(looper)
                } catch (e: InstantiationException) {
                    Handler(looper)
                } catch (e: NoSuchMethodException) {
                    Handler(looper)
                } catch (e: InvocationTargetException) {
                    Handler(looper)
                }
            }
            else -> Handler(looper)
        }
    }


    override fun onBindViewHolder(holder: WhatsappViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet; such a row keeps whatever
        // it was last bound with.
        val whatsapp = getItem(position)
        if (whatsapp != null) {
            holder.bind(whatsapp, position, adPositions)
        }
    }

    /**
     * showAds is fixed per holder here, while ad positions are checked later on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WhatsappViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_whatsapp, parent, false)
        return WhatsappViewHolder(
            view,
            listener,
            showAds
        )
    }
}
