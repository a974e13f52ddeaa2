/*
 * Adds one tagged NavHostFragment per graph to the container, reusing a host the FragmentManager
 * already restored under that tag. It detaches every host but the selected tab's and returns the
 * selected NavController as LiveData. The tab state shared with the selection listener and the
 * back-stack callback lives in Ref holders, so all three read and write the same values.
 */
package app.core

import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * Gives each bottom navigation tab its own NavHostFragment (and back stack) built from one
 * navigation graph, the graph ids being the menu item ids. Only the selected tab's host is
 * attached; back from another tab returns to the first one.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int
): LiveData<NavController> {
    val graphIdToTag = SparseArray<String>()
    val selectedNavController = MutableLiveData<NavController>()
    var firstGraphId = 0

    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = "bottomNavigation#$index"
        // Each host is looked up by its index tag first, so a restored activity reuses its host
        // instead of adding a second. commitNow makes a new host's navController ready for the
        // next line.
        val host = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
            ?: NavHostFragment.create(navGraphId).also {
                fragmentManager.beginTransaction().add(containerId, it, tag).commitNow()
            }
        // The id comes from the inflated graph and must equal a menu item id, or selectedItemId
        // never matches and no host is attached.
        val graphId = host.navController.graph.id
        if (index == 0) firstGraphId = graphId
        graphIdToTag.put(graphId, tag)
        fragmentManager.beginTransaction().apply {
            if (selectedItemId == graphId) {
                attach(host)
                if (index == 0) setPrimaryNavigationFragment(host)
                selectedNavController.value = host.navController
            } else {
                detach(host)
            }
        }.commitNow()
    }

    val selectedTag = Ref.ObjectRef<String?>().apply { element = graphIdToTag.get(selectedItemId) }
    val firstTag = graphIdToTag.get(firstGraphId)
    val isOnFirstTab = Ref.BooleanRef().apply { element = selectedTag.element == firstTag }
    setOnNavigationItemSelectedListener(
        NavigationItemListener(fragmentManager, graphIdToTag, selectedTag, firstTag, isOnFirstTab, selectedNavController)
    )
    // Back from another tab pops its transaction: show the first tab as selected again.
    fragmentManager.addOnBackStackChangedListener {
        // This check runs on every back-stack change but acts only when off the first tab with no
        // entry named after it. Setting selectedItemId goes through the selection listener like a
        // tap, so the first tab's host is shown again.
        if (!isOnFirstTab.element && (0 until fragmentManager.backStackEntryCount)
                .none { fragmentManager.getBackStackEntryAt(it).name == firstTag }) {
            selectedItemId = firstGraphId
        }
    }
    return selectedNavController
}
