/*
 * Hosts a tabbed screen that switches between time cards, time off and team views, and keeps
 * shared filter, date-range and worker selections in step across their view models. A landing view
 * model owns the mode and the shared selections. The onCreate subscriptions push its changes into
 * the child view model of the tab that is not shown, and pull the shown tab's filter back into it.
 * onViewCreated builds the pager once and registers its adapter and a date picker controller in
 * stateHolder. Each later state change reaches invalidate, which looks the adapter up again to
 * refresh the modes and the header widgets.
 */
package com.elvotec.crew.features.alltimecards.presentation.landing

import analytics.compose.LocalAnalytics
import analytics.compose.LocalScreenTracker
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.di4.appCacheProvider as appCache
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elvotec.core.presentation.component.DateRangeDialog
import com.elvotec.core.presentation.component.DateRangePickerController
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.AlltimecardsTimecardsLandingBinding
import app.filters.AllTimeOffsFilter
import com.elvotec.crew.features.alltimecards.presentation.timecards.TimeCardsFragment
import app.presenters.TimeCardsViewModel
import com.elvotec.crew.features.alltimecards.presentation.timeoff.TimeOffsFragment
import app.di.provider.TimeOffsViewModel
import teamtime.ui.TeamTimeTabFragment
import teamtime.ui.TeamTimeTabMenu
import teamtime.ui.TeamTimeMenuViewModel as TeamTimeViewModel
import dalvozo.TeamSupervisorViewModel as TeamSupervisorDataSourceViewModel
import app.presenters.TimeCardsState
import app.di.provider.TimeOffsState
import app.common.getBottomNavHeight
import app.common.clicks
import app.common.formatDateRange
import io.reactivex.rxjava3.disposables.Disposable
import app.dialog2.ChoiceMarker
import app.schedule2.TimeOffFilter
import timber.log.Timber
import java.util.Date
import kotlin.ranges.ClosedRange

/**
 * Single fragment that holds the TimeCards/TimeOffs tabs and TeamTime
 * views and provides the date-range picker dialog.
 */
class TimeCardsLandingFragment :
    BaseFragment<AlltimecardsTimecardsLandingBinding>(AlltimecardsTimecardsLandingBinding::inflate) {

    /**
     * Owns the current mode, the available modes, the shared dates and worker ids, and the bounds
     * for the date picker. Like the four view models below, it is scoped to this fragment, so it
     * outlives view re-creation.
     */
    private val viewModel: TimeCardsLandingViewModel by fragmentViewModel()

    private val timeCardsViewModel: TimeCardsViewModel by fragmentViewModel()
    private val timeOffsViewModel: TimeOffsViewModel by fragmentViewModel()
    private val teamTimeViewModel: TeamTimeViewModel by fragmentViewModel()
    private val teamSupervisorViewModel: TeamSupervisorDataSourceViewModel by fragmentViewModel()

    /**
     * Called by Mavericks after state changes. It only refreshes header widgets and the pager's
     * mode list, and never rebuilds the pager.
     */
    override fun invalidate() {
        observeLandingState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.bindPendingActions()
        teamSupervisorViewModel.bindPendingActions()
        // The default filter always goes to the time cards view model. It goes to the time off
        // view model only while time off is the shown mode, with its start-date range wrapped in a
        // TimeOffFilter.ByDateRange. A null range leaves the time off date filter unset.
        viewModel.onEach(TimeCardsLandingState::defaultTimeCardsFilter, UniqueOnly("defaultTimeOffsFilter")) {
            timeCardsViewModel.setFilter(it)
            if (withState(viewModel) { it.mode } == TimeCardsLandingState.LandingMode.TimeOff) {
                timeOffsViewModel.setFilter(
                    AllTimeOffsFilter(
                        byRangeDateIn = it.byStartDateIn?.range?.let { range -> TimeOffFilter.ByDateRange(range) }
                    )
                )
            }
        }
        // Mirrors the change onto the tab that is not shown.
        viewModel.onEach(TimeCardsLandingState::dates, UniqueOnly("dates")) {
            // A null dates value is ignored, so clearing the shared dates clears neither tab.
            val dateRange = it ?: return@onEach
            when (withState(viewModel) { it.mode }) {
                TimeCardsLandingState.LandingMode.TimeCards -> timeOffsViewModel.setDateRange(dateRange)
                TimeCardsLandingState.LandingMode.TimeOff -> timeCardsViewModel.setDateRange(dateRange)
                TimeCardsLandingState.LandingMode.Team -> Unit
            }
        }
        // Mirrors the change onto the tab that is not shown.
        viewModel.onEach(TimeCardsLandingState::workerIds, UniqueOnly("workerIds")) {
            when (withState(viewModel) { it.mode }) {
                TimeCardsLandingState.LandingMode.TimeCards -> timeOffsViewModel.setSelectedEmployees(it)
                TimeCardsLandingState.LandingMode.TimeOff -> timeCardsViewModel.setSelectedIds(it)
                TimeCardsLandingState.LandingMode.Team -> Unit
            }
        }

        // The shown tab's filter is copied back into the landing state. The mode check stops
        // changes that the mirroring above writes into the hidden tab from feeding back and
        // overwriting the landing filter.
        timeCardsViewModel.onEach(TimeCardsState::filter, UniqueOnly("timeCardsFilter")) {
            if (withState(viewModel) { it.mode } == TimeCardsLandingState.LandingMode.TimeCards) {
                viewModel.setCardsFilter(it)
            }
        }
        timeOffsViewModel.onEach(TimeOffsState::filter, UniqueOnly("timeOffsFilter")) {
            if (withState(viewModel) { it.mode } == TimeCardsLandingState.LandingMode.TimeOff) {
                viewModel.setTimeOffsFilter(it)
            }
        }

        // Has no UniqueOnly key, so it runs on each emission of the mode and toggles between the
        // two headers.
        viewModel.onEach(TimeCardsLandingState::mode) {
            binding.timeCardsHeader.isVisible = it != TimeCardsLandingState.LandingMode.Team
            binding.teamHeader.isVisible = it == TimeCardsLandingState.LandingMode.Team
        }
    }

    /**
     * Removes the listener and detaches the adapter before the view is torn down, so the TabLayout
     * and ViewPager2 hold no references to them afterwards.
     */
    override fun onDestroyView() {
        binding.tabLayout.removeOnTabSelectedListener(tabChangeListener)
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Builds the pager from the state at this moment, once per view creation. Later changes to
        // the mode list reach it through updateModes in observeLandingState.
        observeState()
        val appCache = requireContext().appCache
        binding.teamHeader.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
            // team header lives only as long as this view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                CompositionLocalProvider(
                    LocalScreenTracker provides appCache.cacheStore,
                    LocalAnalytics provides appCache.localStore,
                ) {
                    TeamTimeTabMenu(teamTimeViewModel, teamSupervisorViewModel)
                }
            }
        }

        // Registered under its class so that observeDateRangeDialog can fetch it. A picked range
        // is passed to updateByDateFilter.
        stateHolder.addComponent(DateRangePickerController(this, ::updateByDateFilter))

        disposables.add(binding.tabHeader.dateRangeButton.clicks().subscribe {
            observeDateRangeDialog()
        })
        disposables.add(binding.tabHeader.filterButton.clicks().subscribe {
            // The same button opens a time summary for time cards and submits a time off request
            // for time off. It does nothing in team mode.
            when (withState(viewModel) { it.mode }) {
                TimeCardsLandingState.LandingMode.TimeCards -> timeCardsViewModel.showTimeSummary()
                TimeCardsLandingState.LandingMode.TimeOff -> timeOffsViewModel.submitTimeOff()
                TimeCardsLandingState.LandingMode.Team -> Unit
            }
        })
        disposables.add(binding.tabHeader.searchButton.clicks().subscribe {
            viewModel.openTimeOffs()
        })
        // Adds the bottom navigation height on top of the layout's existing bottom padding, so
        // content is not hidden behind that bar.
        binding.root.updatePaddingRelative(
            bottom = binding.root.getBottomNavHeight() + binding.root.paddingBottom
        )
    }

    private val tabChangeListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Stores the selected index in the landing view model and asks the activity to rebuild
            // its options menu for the new tab.
            viewModel.selectTab(tab.position)
            activity?.invalidateOptionsMenu()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    private fun observeLandingState() {
        withState(viewModel) { state ->
            binding.tabHeader.filterButton.isInvisible = !state.hasAccess()
            binding.tabHeader.searchButton.isInvisible = !state.hasAccess()
            bindFilterCount(state)
            // Runs after the isInvisible line above and sets the search button's visibility again.
            // As a result, that button ends up VISIBLE only in time off mode with access, and GONE
            // otherwise.
            updateSearchButton(state)
            bindDateLabel(state)
            val registry = stateHolder
            val adapterClass = ModesPagerAdapter::class
            // The adapter is looked up from stateHolder rather than held in a field. If it is not
            // registered, a strict registry rethrows; otherwise the failure is logged and the mode
            // refresh is skipped.
            val pagerAdapter = try {
                requireNotNull(registry.components[adapterClass] as? ModesPagerAdapter) {
                    "A component of ${adapterClass.simpleName} type has not been added"
                }
            } catch (e: Throwable) {
                if (registry.isStrict) throw e
                Timber.tag("ComponentRegistry").d(e)
                null
            }
            if (pagerAdapter != null) {
                val modes = state.availableModes()
                pagerAdapter.updateModes(modes)
                // For example, two modes show the tab strip and a single mode hides it.
                binding.tabLayout.isVisible = modes.size > 1
            }
        }
    }

    private fun observeState() {
        withState(viewModel) {
            setupPager(it)
        }
    }

    /**
     * Applies the picked range to both tabs at once. A null range clears the date filter in both.
     */
    private fun updateByDateFilter(range: ClosedRange<Date>?) {
        timeCardsViewModel.setDateRange(range)
        timeOffsViewModel.setDateRange(range)
    }

    private fun bindDateLabel(state: TimeCardsLandingState) {
        val dateRange = when (state.mode) {
            // Time cards keep a plain range, while time off keeps a ByDateRange that needs
            // asClosedRange. Team mode returns early and leaves the label as it was.
            TimeCardsLandingState.LandingMode.TimeCards -> withState(timeCardsViewModel) { it.filter.byStartDateIn?.range }
            TimeCardsLandingState.LandingMode.TimeOff -> withState(timeOffsViewModel) { it.filter.byRangeDateIn?.asClosedRange() }
            TimeCardsLandingState.LandingMode.Team -> return
        }
        // With no date filter, the button shows the "all" text instead of a formatted range.
        if (dateRange == null) {
            binding.tabHeader.dateRangeButton.setText(R.string.all)
        } else {
            binding.tabHeader.dateRangeButton.text = dateRange.formatDateRange()
        }
    }

    private fun bindFilterCount(state: TimeCardsLandingState) {
        // Excludes the date range from the filter count.
        val activeCount = when (state.mode) {
            TimeCardsLandingState.LandingMode.TimeCards -> withState(timeCardsViewModel) { timeCardsState ->
                timeCardsState.filter.filterCount - (if (timeCardsState.filter.byStartDateIn != null) 1 else 0)
            }
            TimeCardsLandingState.LandingMode.TimeOff -> withState(timeOffsViewModel) { timeOffState ->
                timeOffState.filter.filterCount - (if (timeOffState.filter.byRangeDateIn != null) 1 else 0)
            }
            TimeCardsLandingState.LandingMode.Team -> return
        }
        // For example, a time cards filter with filterCount 3 that includes a start-date range
        // gives 2, shown as a plural count with the button not activated. A count of 0 shows the
        // time summary text with the button activated.
        if (activeCount > 0) {
            binding.tabHeader.filterButton.text =
                resources.getQuantityString(R.plurals.plural_filters, activeCount, activeCount)
            binding.tabHeader.filterButton.isActivated = false
        } else {
            binding.tabHeader.filterButton.text = getText(R.string.time_summary)
            binding.tabHeader.filterButton.isActivated = true
        }
    }

    private fun updateSearchButton(state: TimeCardsLandingState) {
        binding.tabHeader.searchButton.isVisible =
            state.mode == TimeCardsLandingState.LandingMode.TimeOff &&
                    state.hasAccess()
    }

    private fun observeDateRangeDialog() {
        // The picker opens only when a lower bound exists. Its bounds come from the landing state,
        // and the preselected range comes from the time cards filter whichever tab is shown.
        withState(viewModel, timeCardsViewModel) { state, timeCardsState ->
            if (state.minTimeCardFilterDate == null) return@withState

            val selectedRange = timeCardsState.filter.byStartDateIn
            val registry = stateHolder
            val controllerClass = DateRangePickerController::class
            val controller = try {
                requireNotNull(registry.components[controllerClass] as? DateRangePickerController) {
                    "A component of ${controllerClass.simpleName} type has not been added"
                }
            } catch (e: Throwable) {
                if (registry.isStrict) throw e
                Timber.tag("ComponentRegistry").d(e)
                null
            }
            // The controller is null only when a non-strict registry lacks it, and then no dialog
            // appears. The last argument falls back to the current date when no range is selected.
            controller?.show(
                DateRangeDialog.Config(
                    state.minTimeCardFilterDate,
                    state.maxTimeCardDate,
                    selectedRange?.range?.start,
                    selectedRange?.range?.endInclusive,
                    selectedRange?.range?.start ?: Date(),
                )
            )
        }
    }

    private fun setupPager(state: TimeCardsLandingState) {
        val modes = state.availableModes()
        val isTabVisible = modes.size > 1

        // The activity's fragment factory is passed in for building the team page.
        val adapter = ModesPagerAdapter(this, modes, requireActivity().supportFragmentManager.fragmentFactory)
        binding.viewPager.adapter = adapter
        // Swiping is off, so pages change only through tab selection or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        binding.tabLayout.isVisible = isTabVisible
        // Jumps without animation to the stored mode's index when tabs show. For example, mode
        // TimeOff in [TimeCards, TimeOff] opens page 1. With a single mode, page 0 is used.
        binding.viewPager.setCurrentItem(
            if (isTabVisible) modes.indexOf(state.mode) else 0,
            false
        )

        // The listener added here is removed both by the disposable below and in onDestroyView.
        binding.tabLayout.addOnTabSelectedListener(tabChangeListener)
        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(adapter.modeAt(position).titleRes)
        }
        mediator.attach()

        // Registered so that observeLandingState can find this adapter on later state changes.
        stateHolder.addComponent(adapter)
        // Clearing disposables detaches the mediator and drops the tab listener.
        disposables.add(Disposable.fromAction {
            mediator.detach()
            binding.tabLayout.removeOnTabSelectedListener(tabChangeListener)
        })
    }


    /**
     * Maps each mode to a page and gives each mode a fixed item id. This lets FragmentStateAdapter
     * keep a mode's fragment when the list changes and discard fragments of modes that were
     * removed.
     */
    private class ModesPagerAdapter(
        fragment: Fragment,
        private var modes: List<TimeCardsLandingState.LandingMode>,
        private val fragmentFactory: FragmentFactory,
    ) : FragmentStateAdapter(fragment), ChoiceMarker {

        private fun createFragment(mode: TimeCardsLandingState.LandingMode): Fragment =
            when (mode) {
                TimeCardsLandingState.LandingMode.TimeCards -> BaseFragment.newInstance(TimeCardsFragment::class, null)
                TimeCardsLandingState.LandingMode.TimeOff -> BaseFragment.newInstance(TimeOffsFragment::class, null)
                TimeCardsLandingState.LandingMode.Team -> {
                    // The team page is created through the fragment factory by class name, not
                    // through BaseFragment.newInstance like the other two pages.
                    val classLoader = ClassLoader.getSystemClassLoader()
                    fragmentFactory.instantiate(classLoader, TeamTimeTabFragment::class.qualifiedName!!)
                }
            }

        override fun createFragment(position: Int): Fragment {
            val mode = modes[position]
            return createFragment(mode)
        }

        override fun getItemCount(): Int {
            return modes.size
        }

        /**
         * Ids follow the mode, not its position. For example, in [TimeOff, Team] position 0 has id
         * 1 and position 1 has id 2.
         */
        private fun itemIdOf(mode: TimeCardsLandingState.LandingMode): Long =
            when (mode) {
                TimeCardsLandingState.LandingMode.TimeCards -> 0L
                TimeCardsLandingState.LandingMode.TimeOff -> 1L
                TimeCardsLandingState.LandingMode.Team -> 2L
            }

        override fun getItemId(position: Int): Long = itemIdOf(modes[position])

        /**
         * FragmentStateAdapter uses this check to decide which existing fragments are still valid
         * after the list changes, so it must agree with itemIdOf.
         */
        override fun containsItem(itemId: Long): Boolean = modes.any { itemIdOf(it) == itemId }

        fun modeAt(position: Int): TimeCardsLandingState.LandingMode {
            return modes[position]
        }

        /**
         * An empty list is replaced outright with a full refresh. Otherwise the diff is calculated
         * against the old list first, and modes is swapped before dispatching so that the
         * adapter's callbacks read the new list. For example, going from [TimeCards, TimeOff] to
         * [TimeCards, TimeOff, Team] dispatches one insertion at position 2.
         */
        fun updateModes(newModes: List<TimeCardsLandingState.LandingMode>) {
            if (modes.isEmpty()) {
                modes = newModes
                notifyDataSetChanged()
            } else {
                val callback = ModesDiffCallback(modes, newModes)
                val diffResult = DiffUtil.calculateDiff(callback)
                modes = newModes
                diffResult.dispatchUpdatesTo(this)
            }
        }

    }

    /**
     * Compares modes by equality for both identity and content. A mode kept in the new list
     * therefore counts as unchanged, and only insertions, removals and moves are reported.
     */
    private class ModesDiffCallback(
        private val oldContent: List<TimeCardsLandingState.LandingMode>,
        private val newContent: List<TimeCardsLandingState.LandingMode>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldContent.size

        override fun getNewListSize(): Int = newContent.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldContent[oldItemPosition] == newContent[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldContent[oldItemPosition] == newContent[newItemPosition]
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return newContent[newItemPosition]
        }

    }
}
