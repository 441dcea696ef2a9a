/*
 * Hosts the bottom-navigation screen. It builds the tab menu from the shared NavigationViewModel's
 * employee role and feature set, and hands each tab's content to a NavTabsStateManager working in
 * the child fragment manager. A tap on the bar goes through tabSelectionListener to showTab, which
 * picks the tab argument, swaps the content and refreshes the banner. invalidate rebuilds the menu
 * with the listener muted, then restores the selection. The manager is created in onCreate before
 * any view callback uses it, and its state round-trips through the saved-instance bundle.
 */
package com.elvotec.crew.app.presentation.main

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.navigation.NavigationBarView
import com.elvotec.core.presentation.BottomNavBehavior
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.nav.BottomNavTabs
import app.nav.Destination
import app.nav.BottomNavTab as NavTab
import com.elvotec.crew.app.presentation.navigation.NavigationViewModel
import com.elvotec.crew.databinding.AppFragmentMainBinding
import com.airbnb.mvrx.MavericksView as CostAllocationView
import app.navigation.NavTabsStateManager
import app.common.clicks
import core.di.PermissionChecker

class MainFragment : BaseFragment<AppFragmentMainBinding>(AppFragmentMainBinding::inflate), CostAllocationView, PermissionChecker {

  /** The tabs' home is where the hours sign-off prompt may open (TimeSummaryFragmentTrigger). */
  override fun hasPermission() = true

  /**
   * Created in onCreate so that it already exists when onViewStateRestored and onViewCreated use
   * it; it holds each tab's child fragments in R.id.container.
   */
  private lateinit var tabsContentManager: NavTabsStateManager

  private val viewModel: NavigationViewModel by activityViewModel()

  /**
   * The tab set last applied to the menu. onDestroyView resets it to empty so that a recreated
   * view rebuilds its menu.
   */
  private var tabSet: BottomNavTabs = BottomNavTabs.empty

  private val tabSelectionListener = object : NavigationBarView.OnItemSelectedListener {
    // Set to false while invalidate rebuilds the menu, so selection events caused by clearing and
    // re-adding items do not show a tab.
    private var selectionEnabled = true

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
      // Returning false keeps NavigationBarView from marking the item as selected.
      if (!selectionEnabled) return false
      showTab(item.itemId, null)
      return true
    }

    fun setSelectionEnabled(enabled: Boolean) {
      selectionEnabled = enabled
    }
  }

  private fun showTab(tabId: Int, argument: Parcelable?) {
    val tab = NavTab.findById(tabId) ?: return
    val resolvedArgument = when (tab) {
      // The More tab ignores the passed argument and always receives the tabs that do not fit in
      // the main bar.
      NavTab.More -> tabSet.moreTabs
        .let { MoreNavOptionsFragment.MoreNavOptionsArgs(it) }
      else -> argument
    }
    tabsContentManager.showTab(tab, resolvedArgument)
    updateBannerVisibility(tab)
  }

  /**
   * Does nothing until both employee and role are known, so a null role leaves the previous menu
   * in place.
   */
  private fun observeNavState() = withState(viewModel) { navState ->
    val employee = navState.employee ?: return@withState
    val role = employee.role ?: return@withState

    val tabSet = NavTab.buildTabs(role, navState.featureSet)

    // Skips the rebuild when nothing changed, because clearing the menu would also drop the
    // current selection.
    if (this.tabSet == tabSet) return@withState
    this.tabSet = tabSet

    binding.bottomNavView.apply {
      labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
      val items = menu
      items.clear()
      // Menu order is index + 1, so the items appear in the same order as mainTabs.
      tabSet.mainTabs.forEachIndexed { index, tab ->
        items.add(Menu.NONE, tab.id, index + 1, tab.titleId)
          .setIcon(tab.iconId)
      }
    }

    tabsContentManager.setTabs(tabSet)
  }

  private fun updateBannerVisibility(tab: NavTab?) = withState(viewModel) { navState ->
    // the clock tab hides the banner while there is a time card
    val tabAllowsBanner = when (tab) {
      // An id that matches no tab hides the banner.
      null -> false
      NavTab.Clock -> !navState.hasTimeCard
      else -> true
    }
    val hasActivePlan = navState.isAdminWithActivePlan
    // Example: an admin with an active plan on the Clock tab while a time card exists gets
    // tabAllowsBanner false, so the banner is gone.
    val bannerVisible = hasActivePlan && tabAllowsBanner
    binding.includedBar.bannerContainer.visibility =
      if (bannerVisible) View.VISIBLE else View.GONE
  }

  override fun invalidate() {

    // Read before the rebuild, because clearing the menu changes the selected id.
    val oldSelection = binding.bottomNavView.selectedItemId

    tabSelectionListener.setSelectionEnabled(false)
    observeNavState()
    tabSelectionListener.setSelectionEnabled(true)

    val newSelection = tabSet.resolveTabId(oldSelection)
    // Setting the id that is already selected does not raise the item-selected callback, so the
    // banner is refreshed here directly because the nav state may have changed.
    if (binding.bottomNavView.selectedItemId == newSelection) {
      updateBannerVisibility(NavTab.findById(newSelection))
    } else {
      binding.bottomNavView.selectedItemId = newSelection
    }
  }

  fun selectTab(tab: NavTab) {
    // Setting the id only when it differs avoids redundant selection handling for the current tab.
    if (binding.bottomNavView.selectedItemId != tab.id) {
      binding.bottomNavView.selectedItemId = tab.id
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    tabsContentManager = NavTabsStateManager(childFragmentManager, R.id.container)
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)

    if (savedInstanceState == null) return

    tabsContentManager.restoreState(savedInstanceState)
  }

  override fun onDestroyView() {
    tabSet = BottomNavTabs.empty
    // Detaches the listener so it cannot run showTab against a destroyed view.
    binding.bottomNavView.setOnItemSelectedListener(null)

    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    viewModel.handleIntercomPush()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saves the tab content state that onViewStateRestored hands back to the manager.
    tabsContentManager.saveState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    observeNavState()

    // Chooses an initial tab only on a fresh start that has no tab fragment shown yet.
    if (savedInstanceState == null && !tabsContentManager.hasCurrentFragment()) {
      val initialDestination = arguments?.let { args ->
        if (Build.VERSION.SDK_INT >= 33) args.getParcelable("mavericks:arg", Destination::class.java)
        else args.getParcelable<Destination>("mavericks:arg")
      }

      // clear the arguments so they are not applied again when the fragment is recreated
      if (!isStateSaved) arguments = null

      // Maps the requested route id, which may be null, onto a tab in the current set.
      val selectedTab = tabSet.resolveTabId(initialDestination?.route?.id)

      // pass argument only if initial destination belongs to this tab (tab id matches)
      val initialArgument =
        if (initialDestination?.route?.id == selectedTab)
          initialDestination?.argument
        else null

      // The listener is attached only later in this method, so setting the id here does not call
      // showTab and the call below does it.
      binding.bottomNavView.selectedItemId = selectedTab
      showTab(selectedTab, initialArgument)
    }

    disposables += binding.includedBar.quickStartButton.clicks()
      .subscribe { viewModel.emitDefaultNavigation() }

    binding.bottomNavView.updateLayoutParams<CoordinatorLayout.LayoutParams> {
      behavior = BottomNavBehavior()
    }
    tabSelectionListener.setSelectionEnabled(true)
    binding.bottomNavView.setOnItemSelectedListener(tabSelectionListener)

    viewModel.bindPendingActions()
  }

  companion object
}
