/*
 * Swaps tab fragments in one container and keeps each tab's saved fragment state, keyed by a
 * string built from the tab id, so that a tab can reopen as it was left. showTab saves the
 * outgoing fragment's state, takes the incoming tab's stored state out of the map, applies it only
 * when no argument is passed, and replaces the container with the new fragment, tagged by its key.
 * saveState and restoreState carry the map through a Bundle. restoreState keeps only the states of
 * tabs in whatever mainTabs were set before it runs, and it requires a fragment already in the
 * container. setTabs drops the states of tabs in moreTabs or unavailableTabs.
 */
package app.navigation

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.nav.BottomNavTab
import app.nav.BottomNavTabs
import java.util.LinkedHashMap

internal class NavTabsStateManager internal constructor(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
) {

    /** All saved states for tabs. */
    private val savedStates = LinkedHashMap<String, SavedTabState>()

    /** The fragment for the currently active tab. */
    private var currentFragment: Fragment? = null

    /**
     * Decides which restored states are kept; setTabs replaces it.
     */
    private var tabs: BottomNavTabs = BottomNavTabs.empty

    fun hasCurrentFragment() = currentFragment != null

    /** Restores state from the supplied saved instance [savedInstanceState]. */
    fun restoreState(savedInstanceState: Bundle) {
        for (tab in BottomNavTab.entries) {
            val stateKey = buildStateKey(tab.id)
            // API 33 added the class-typed getParcelable; older versions use the deprecated
            // untyped call.
            val state = if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getParcelable(stateKey, SavedTabState::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable<SavedTabState>(stateKey)
            }

            // A state for a tab outside the current mainTabs is dropped even when the bundle holds
            // it.
            if (state != null && tabs.mainTabs.contains(tab)) {
                savedStates[stateKey] = state
            }
        }

        // Throws if the container is empty, so call this only when a fragment was showing when the
        // state was saved.
        currentFragment =
            fragmentManager.findFragmentById(containerId) ?: throw IllegalStateException("A fragment to restore was not found")
    }

    /** Saves states into the [outState]. */
    fun saveState(outState: Bundle) {
        for ((key, savedTabState) in savedStates) {
            outState.putParcelable(key, savedTabState)
        }
    }

    fun setTabs(tabs: BottomNavTabs) {
        this.tabs = tabs
        removeStates(tabs.moreTabs)
        removeStates(tabs.unavailableTabs)
    }

    fun showTab(navTab: BottomNavTab, argument: Parcelable?) {
        val stateKey = buildStateKey(navTab.id)
        // Reselecting the visible tab does nothing, so its state is neither saved nor reset.
        if (currentFragment?.tag == stateKey) {
            return
        }

        // The entry is removed rather than read, so a state is used once; it is stored again only
        // when this tab is left.
        val savedTabState = savedStates.remove(stateKey)
        val destination = navTab.createDestination(argument)
        val fragment = destination.fragment

        // When an argument is given, the stored state is discarded and the tab starts fresh.
        if (argument == null) {
            fragment.setInitialSavedState(savedTabState?.fragmentState)
        }

        // This runs before currentFragment is reassigned, so the outgoing fragment's state is
        // stored under that fragment's own tag.
        saveCurrentFragmentState()

        fragmentManager.beginTransaction().apply {
            replace(containerId, fragment, stateKey)
            commit()
        }

        currentFragment = fragment
    }

    private fun removeStates(navTabs: List<BottomNavTab>) {
        for (tab in navTabs) {
            val stateKey = buildStateKey(tab.id)
            savedStates.remove(stateKey)
        }
    }

    /** Saves a state for the current fragment. */
    private fun saveCurrentFragmentState() {
        val currentFragment = currentFragment
        if (currentFragment != null) {
            // showTab tags every fragment with its state key, so a null tag means the fragment was
            // added some other way.
            val tag = checkNotNull(currentFragment.tag) {
                "Content can only be added via TabsContentManager.showTabContent()"
            }
            // If no state is returned, nothing is stored for that tab.
            fragmentManager.saveFragmentInstanceState(currentFragment)?.let { fragState ->
                savedStates[tag] = SavedTabState(fragState)
            }
        }
    }

    /** A container for a saved state of a tab. */
    class SavedTabState(val fragmentState: Fragment.SavedState?) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The wrapped state may be null; writeParcelable records that, and createFromParcel
            // reads it back as null.
            dest.writeParcelable(fragmentState, flags)
        }

        companion object {
            @JvmField val CREATOR = SavedTabStateCreator()
        }

        internal class SavedTabStateCreator : android.os.Parcelable.Creator<SavedTabState> {

            override fun createFromParcel(parcel: Parcel): SavedTabState {
                // Uses this class's loader so that Fragment.SavedState can be rebuilt.
                val fragmentState =
                    parcel.readParcelable<Fragment.SavedState>(SavedTabState::class.java.classLoader)
                return SavedTabState(fragmentState)
            }

            override fun newArray(size: Int) = arrayOfNulls<SavedTabState>(size)
        }
    }
}

/**
 * For example, id 2 yields "NavTabsStateManager.stateKey2", which is both the map key and the
 * fragment tag.
 */
private fun buildStateKey(id: Int): String = STATE_KEY + id

private const val STATE_KEY = "NavTabsStateManager.stateKey"
