/*
 * Hosts a two-page tab screen whose pages and selected tab are driven by a Mavericks view model.
 * The selected tab goes to the view model as a mode, and a status popup writes the chosen project
 * status back to it. The button label follows that status through a state subscription. Listeners
 * and the tab mediator are released through the shared disposables.
 */
package com.elvotec.crew.features.projects.presentation.landing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.ProjectsFragmentProjectsLandingBinding
import app.projects.ui.ProjectStatus
import app.common.clicks
import app.common.setBottomNavVisible
import app.common.showPopupList
import io.reactivex.rxjava3.disposables.Disposable

internal class ProjectsLandingFragment :
  BaseFragment<ProjectsFragmentProjectsLandingBinding>(ProjectsFragmentProjectsLandingBinding::inflate) {

  private val viewModel: ProjectsLandingViewModel by fragmentViewModel()

  override fun invalidate() {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Relabels the status button whenever selectedProjectStatus changes in state.
    viewModel.onEach(ProjectsLandingState::selectedProjectStatus) { projectStatus ->
      binding.projectStatusButton.setText(projectStatus.nameLabelId)
    }

    viewModel.bindPendingActions()

    // Passes refreshIfStale to the base fragment's tick callback.
    setTickCallback(viewModel::refreshIfStale)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val state = currentState(viewModel)

    binding.viewPager.adapter = object : FragmentStateAdapter(this) {
      // Two pages, one per Mode, and each position maps to a page through fromOrdinal, so the page
      // order follows the Mode ordinal order.
      override fun getItemCount(): Int = 2
      override fun createFragment(position: Int): Fragment {
        val mode = ProjectsLandingState.Mode.fromOrdinal(position)
        val fragment: BaseFragment<*> = when (mode) {
          ProjectsLandingState.Mode.Projects -> newInstance(ProjectsListFragment::class)
          ProjectsLandingState.Mode.Activity -> newInstance(ProjectsActivityFragment::class)
        }

        return fragment
      }
    }
    // Swiping is off, so pages change only through tabs, which reach onSetMode through
    // tabChangeListener.
    binding.viewPager.isUserInputEnabled = false
    // Opens the stored mode's page without animation; for example, an ordinal of 1 opens the
    // second page.
    binding.viewPager.setCurrentItem(state.mode.ordinal, false)

    binding.tabLayout.addOnTabSelectedListener(tabChangeListener)
    val tabLayoutMediator =
      TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
        tab.setText(getString(ProjectsLandingState.Mode.fromOrdinal(position).tabLabelId))
      }
    tabLayoutMediator.attach()
    // Clearing the disposables detaches the mediator and removes the listener, undoing what was
    // set up above.
    disposables.add(
      Disposable.fromAction {
        tabLayoutMediator.detach()
        binding.tabLayout.removeOnTabSelectedListener(tabChangeListener)
      },
    )

    disposables.add(binding.projectStatusButton.clicks().subscribe { showProjectStatusMenu() })
    disposables.add(binding.searchButton.clicks().subscribe { viewModel.openEmployee() })
  }

  // Lets the user pick which project status group is listed.
  private fun showProjectStatusMenu() {
    // Reads the current state so the popup can mark the status already selected.
    withState(viewModel) { state ->
      binding.projectStatusButton.showPopupList(
        listOf(ProjectStatus.Active, ProjectStatus.Archived),
        state.selectedProjectStatus,
        { group, _, ctx -> ctx.getString((group as ProjectStatus).nameLabelId) },
        onSelection = { viewModel.setStatus(it as ProjectStatus) },
      )
    }
  }

  /**
   * Initialized at construction, so it already exists when onViewCreated adds or removes it.
   */
  private val tabChangeListener = object : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
      viewModel.onSetMode(ProjectsLandingState.Mode.fromOrdinal(tab.position))
      setBottomNavVisible(true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
  }
}
