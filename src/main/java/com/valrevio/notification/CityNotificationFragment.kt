/*
 * Shows one city's news as a paged list and lets the user send a chosen item as a push
 * notification to that city's district topic. onCreate builds a StoryDataViewModel keyed on the
 * "city" argument. onViewCreated then resolves the topic from the district table and wires the
 * RecyclerView to a NotificationAdapter. It also starts a refresh and observes the stored
 * notifications for the topic. onActivityCreated attaches the paged-list and load-state observers.
 * The adapter calls back into onEdit and onSend, which share the etTitle field and sendImage
 * checkbox: onEdit fills and shows them, and onSend reads them, sends, then clears and hides them.
 */
package com.valrevio.notification

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.androidlive.news.br.R
import com.google.firebase.messaging.FirebaseMessaging
import com.valrevio.news.BuildConfig
import com.valrevio.news.ViewIds
import com.valrevio.news.db.AppDataDatabase
import com.valrevio.news.common.util.ViewUtils
import com.valrevio.news.model.RssDataInfo
import com.valrevio.news.model2.RssItem
import com.valrevio.news.util.Navigator
import com.valrevio.news.view.common.LoadState
import com.valrevio.news.view.common.StoryDataViewModelFactory
import com.valrevio.news.view.common.StoryDataViewModel
import com.valrevio.news.view.detail.LoaderDialog
import com.valrevio.notification.db.NotificationDatabase

class CityNotificationFragment : Fragment(), NotificationItemListener {

    /**
     * Comes from the "city" argument in onCreate and is used as the category id, the district
     * lookup key and the send target. Each of these uses it with !!, so a fragment created without
     * the argument throws.
     */
    private var cityName: String? = null
    /**
     * The district name with spaces turned into underscores, so "North Zone" becomes "North_Zone".
     * It is null when no district row matches; then nothing is subscribed, the notification query
     * gets null, and onSend shows "Not sent".
     */
    private var topic: String? = null


    private lateinit var layoutManager: LinearLayoutManager
    private var newsAdapter: NotificationAdapter? = null

    private lateinit var myCityRSSNewsFragmentViewModel: StoryDataViewModel
    /**
     * Set only when the host is an AppCompatActivity. The lazy databases, the adapter and
     * Navigator all rely on it through !! or a cast.
     */
    private var hostContext: AppCompatActivity? = null


    // Lazy initialization of NotificationDatabase
    private val notificationDatabase: NotificationDatabase by lazy {
        // Being lazy, this is first read in onViewCreated, after onAttach has set hostContext.
        NotificationDatabase.getDatabase(hostContext!!)
    }
    // Lazy initialization of AppDataDatabase
    private val appDatabase: AppDataDatabase by lazy {
        AppDataDatabase.getDatabase(hostContext!!)
    }

    // Initialize ViewModel
    private val notificationViewModel: NotificationSenderViewModel by lazy {
        // Scoped to this fragment, so each city page has its own sender instance.
        ViewModelProvider(this).get(NotificationSenderViewModel::class.java)
    }
    /**
     * The adapter receives this same list. Each emission of the notifications query replaces its
     * titles.
     */
    val selectedNews = java.util.ArrayList<String>()

    /**
     * Null or empty pages are ignored, so the adapter keeps showing its previous list instead of
     * going blank.
     */
    private var cityNewsObserver: Observer<PagedList<RssItem>> = Observer {
        if (it != null && !it.isEmpty()) {
            newsAdapter?.submitList(it)
        }
    }
    /**
     * Mirrors the view model's load state on the progress bar and swipe layout; states other than
     * COMPLETED and LOADING change nothing.
     */
    private var loadingObserver: Observer<LoadState> = Observer {
        when (it) {
            LoadState.COMPLETED -> {
                ViewUtils.gone(requireView().findViewById<ProgressBar>(ViewIds.progressBar))
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.mSwipeRefreshLayout).isEnabled = true
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.mSwipeRefreshLayout).isRefreshing = false
                // After loading finishes, the list jumps back to the first item 500 ms later, on
                // the main looper the observer runs on.
                Handler().postDelayed({ layoutManager.scrollToPosition(0) }, 500L)
            }
            LoadState.LOADING -> {
                ViewUtils.show(requireView().findViewById<ProgressBar>(ViewIds.progressBar))
                // Swipe is disabled while loading, so a pull cannot start a second refresh on top
                // of the running one.
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.mSwipeRefreshLayout).isEnabled = false
            }
            else -> {}
        }
    }




    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            hostContext = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cityName = arguments?.getString("city")
        // The factory receives an RssDataInfo whose rssCategoryId is the city, so the paged list
        // and its refreshes are for this city only.
        myCityRSSNewsFragmentViewModel = ViewModelProvider(
            this,
            StoryDataViewModelFactory(RssDataInfo().apply {
                rssCategoryId = cityName!!
            })
        ).get(StoryDataViewModel::class.java)



    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.notification_fragment_city_news, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // The topic must be known before the header, the FCM subscription and the notification
        // query below, all of which use it.
        topic = appDatabase.districtDao().getDistrict(cityName!!)?.districtName?.replace(" ", "_")

        layoutManager = LinearLayoutManager(hostContext)
        requireView().findViewById<RecyclerView>(ViewIds.list).layoutManager = layoutManager

        // The adapter holds this same selectedNews list, so the refills done in the notification
        // observer reach it after notifyDataSetChanged.
        newsAdapter = NotificationAdapter(hostContext as Context, selectedNews, this)
        requireView().findViewById<RecyclerView>(ViewIds.list).adapter = newsAdapter


        requireView().findViewById<SwipeRefreshLayout>(ViewIds.mSwipeRefreshLayout).setOnRefreshListener {
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.mSwipeRefreshLayout).isRefreshing = true
            // A pull passes true to refresh, while the first display below calls refresh() with no
            // argument.
            myCityRSSNewsFragmentViewModel.refresh(true)
        }
        myCityRSSNewsFragmentViewModel.refresh()

        // Show the topic in the header
        requireView().findViewById<TextView>(ViewIds.selectedCity)?.text = topic

        // Subscribe to FCM topic
        if (BuildConfig.SELF_MODE)
        // The subscription is made only in SELF_MODE builds, and its completion result is ignored.
        topic?.let { FirebaseMessaging.getInstance().subscribeToTopic(it).addOnCompleteListener { } }


        // Fetch notifications from the database
        val dao = notificationDatabase?.notificationDao()

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and start
        // again with a new view.
        dao?.getNotificationsByTopic(topic)
            ?.observe(viewLifecycleOwner, Observer {
                // Each emission is the whole list, so it replaces the titles of the last one.
                selectedNews.clear()
                if (it!= null)
                    for(i in it)
                        selectedNews.add(i.title)

                // Shows the list size, such as "3", or the text "null" when the query emits null.
                requireView().findViewById<TextView>(ViewIds.sentCount)?.text = if (it != null) "${it.size}" else it.toString()

                newsAdapter?.notifyDataSetChanged()
            })
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both observers are bound to the view lifecycle; onActivityCreated runs after
        // onViewCreated, so the views the loading observer looks up already exist.
        myCityRSSNewsFragmentViewModel.pagedList.observe(viewLifecycleOwner, cityNewsObserver)
        myCityRSSNewsFragmentViewModel.stateLiveData.observe(viewLifecycleOwner, loadingObserver)
    }

    /**
     * Only RssItem clicks are handled. An option click opens LoaderDialog with the item's title
     * and the city, and any other click opens the item through Navigator.
     */
    override fun onItemClick(data: Any) {
        when (data) {
            is RssItem -> {
                if (data.isOptionClick) {
                    val loaderFragment = LoaderDialog.newInstance(data.title, cityName)
                    loaderFragment.show(parentFragmentManager, "loader_fragment")
                } else {
                    Navigator.openItem(hostContext!!, data)
                }
            }
        }

    }
    /**
     * The edited title replaces data.title only when the field is non-empty, and it is trimmed.
     * The image is dropped only when the checkbox is visible and unchecked; a hidden checkbox
     * leaves the image as it was.
     */
    override fun onSend(data: RssItem) {
        ViewUtils.toast(this, "Sending", Toast.LENGTH_SHORT)
        if (requireView().findViewById<AppCompatEditText>(
                ViewIds.etTitle).text!!.length > 0) data.title = requireView().findViewById<AppCompatEditText>(
            ViewIds.etTitle).text.toString().trim()
        if (requireView().findViewById<AppCompatCheckBox>(
                ViewIds.sendImage).visibility == View.VISIBLE) if (!requireView().findViewById<AppCompatCheckBox>(
                ViewIds.sendImage).isChecked
        ) data.image = null

        // Without a district topic there is no one to send to.
        topic?.let { notificationViewModel.sendNotification(data, it, cityName!!) } ?: ViewUtils.toast(this, "Not sent", Toast.LENGTH_SHORT)
        // The edit widgets are reset and hidden whether or not the notification was sent.
        requireView().findViewById<AppCompatEditText>(ViewIds.etTitle).setText("")
        ViewUtils.hide(requireView().findViewById<AppCompatCheckBox>(ViewIds.sendImage))
        ViewUtils.hide(requireView().findViewById<AppCompatEditText>(ViewIds.etTitle))
    }

    /**
     * The checkbox is shown and checked only when the item has a non-empty image, so by default
     * onSend keeps the image.
     */
    override fun onEdit(data: RssItem) {
        ViewUtils.show(requireView().findViewById<AppCompatEditText>(ViewIds.etTitle))
        requireView().findViewById<AppCompatEditText>(ViewIds.etTitle).setText(data.title)

        if (data.image.isNullOrEmpty()) {
            ViewUtils.hide(requireView().findViewById<AppCompatCheckBox>(ViewIds.sendImage))
            requireView().findViewById<AppCompatCheckBox>(ViewIds.sendImage).isChecked = false
        } else {
            ViewUtils.show(requireView().findViewById<AppCompatCheckBox>(ViewIds.sendImage))
            requireView().findViewById<AppCompatCheckBox>(ViewIds.sendImage).isChecked = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The city is stored under the "city" key that onCreate reads.
         */
        fun newInstance(city: String): CityNotificationFragment {
            val fragment = CityNotificationFragment()
            val args = Bundle()
            args.putString("city", city)
            fragment.arguments = args
            return fragment
        }
    }

}
