/*
 * Switches bottom-navigation tabs, each a NavHostFragment found by tag. State is shared with the
 * creator through Ref holders and LiveData: selectedTag, isInitialSelection and
 * selectedNavController are updated after each accepted selection. Each switch first pops back to
 * the initial tab. A non-initial tab is then attached in an animated transaction that is pushed
 * under the initial tag, so Back returns to the initial tab.
 */
package app.core

import android.util.SparseArray
import android.view.MenuItem

import androidx.core.util.forEach
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.androidlive.news.br.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

internal class NavigationItemListener(
    private val fragmentManager: FragmentManager,
    private val  idToTag: SparseArray<String>,
    private val selectedTag: Ref. ObjectRef<String?>,
    private val  initialTag: String,
    private val isInitialSelection: Ref.BooleanRef,
    private val  selectedNavController: MutableLiveData<NavController>
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Popping or committing after state is saved throws IllegalStateException, so the
        // selection is refused and the item stays unselected.
        if (fragmentManager.isStateSaved) return false
        // Maps the menu item id to the tag under which its host fragment was added.
        val newlySelectedItemTag = idToTag.get(item.getItemId())
        if (selectedTag.element == newlySelectedItemTag) return false // ignore if selected

        val firstFragmentTag = initialTag
        // The inclusive pop discards any earlier tab's transaction, so at most one tab transaction
        // is ever on the back stack.
        fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment
        // Selecting the initial tab needs no transaction, because the pop above already restored
        // it.
        if (initialTag != newlySelectedItemTag) {
            fragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.nav_default_enter_anim,
                    R.anim.nav_default_exit_anim,
                    R.anim.nav_default_pop_enter_anim,
                    R.anim.nav_default_pop_exit_anim
                )
                attach(selectedFragment)
                setPrimaryNavigationFragment(selectedFragment)
                idToTag.forEach { _, fragmentTagIter: String ->
                    if (fragmentTagIter != newlySelectedItemTag) {
                        detach(fragmentManager.findFragmentByTag(firstFragmentTag)!!)
                    }
                }
            }
                .addToBackStack(firstFragmentTag)
                .setReorderingAllowed(true)
                .commit()
        }
        selectedTag.element = newlySelectedItemTag
        // Becomes true only when the initial tab is now the selected one, such as after switching
        // back to it.
        isInitialSelection.element=newlySelectedItemTag == initialTag
        // Publishes the chosen host's NavController so observers follow the active tab.
        selectedNavController.value = selectedFragment.navController
        return true
    }
}
