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
import cache.appCache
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
import com.elvotec.crew.features.teams.time.TeamTimeViewModel
import com.elvotec.features.teams.DalvoZoDataSourceViewModel
import common.bottomNavHeight
import app.common.clicks
import app.common.formatDateRange
import common.invalidateOptionsMenu
import reactive.disposableOf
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

    private val viewModel: TimeCardsLandingViewModel by fragmentViewModel()

    private val timeCardsViewModel: TimeCardsViewModel by fragmentViewModel()
    private val timeOffsViewModel: TimeOffsViewModel by fragmentViewModel()
    private val teamTimeViewModel: TeamTimeViewModel by fragmentViewModel()
    private val dalvoZoViewModel: DalvoZoDataSourceViewModel by fragmentViewModel()

    /**
     * Called on landing state changes. It rebinds the header and pushes the current modes into the
     * pager.
     */
    override fun invalidate() {
        observeLandingState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addRequestItem(viewModel)
        addRequestItem(dalvoZoViewModel)
        // Time cards always take the new default filter. Time offs take it only while TimeOff is
        // shown, with its start-date range as the off-date range. A null range leaves time offs
        // with no date filter.
        onEach(viewModel, TimeCardsLandingState::defaultTimeCardsFilter, UniqueOnly("defaultTimeOffsFilter")) {
            timeCardsViewModel.setCardsFilter(it)
            if (viewModel.state.mode == TimeCardsLandingState.Mode.TimeOff) {
                timeOffsViewModel.setTimeOffsFilter(
                    AllTimeOffsFilter(
                        byOffDates = it.byStartDateIn?.range?.let { range -> TimeOffFilter.ByDateRange(range) }
                    )
                )
            }
        }
        // Mirrors the change onto the tab that is not shown.
        onEach(viewModel, TimeCardsLandingState::dates, UniqueOnly("dates")) {
            // A null range is ignored, so both tabs keep their current ranges.
            val dateRange = it ?: return@onEach
            // The shown tab already holds this range because it came from that tab's own filter.
            // Only the other tab needs it. Team mode has no date range.
            when (viewModel.state.mode) {
                TimeCardsLandingState.Mode.TimeCards -> timeOffsViewModel.setDateRange(dateRange)
                TimeCardsLandingState.Mode.TimeOff -> timeCardsViewModel.setDateRange(dateRange)
                TimeCardsLandingState.Mode.Team -> Unit
            }
        }
        // Mirrors the change onto the tab that is not shown.
        onEach(viewModel, TimeCardsLandingState::workerIds, UniqueOnly("workerIds")) {
            // Team mode keeps no worker selection of its own.
            when (viewModel.state.mode) {
                TimeCardsLandingState.Mode.TimeCards -> timeOffsViewModel.setSelectedEmployees(it)
                TimeCardsLandingState.Mode.TimeOff -> timeCardsViewModel.setSelectedIds(it)
                TimeCardsLandingState.Mode.Team -> Unit
            }
        }

        // Only the shown tab's filter flows back into landing state. The hidden tab also receives
        // mirrored updates, and without this guard those would be written back and loop.
        onEach(timeCardsViewModel, TimeCardsState::filter, UniqueOnly("timeCardsFilter")) {
            if (viewModel.state.mode == TimeCardsLandingState.Mode.TimeCards) {
                viewModel.setCardsFilter(it)
            }
        }
        // Same guard as the time-cards filter: only the shown TimeOff tab feeds landing state.
        onEach(timeOffsViewModel, TimeOffsState::filter, UniqueOnly("timeOffsFilter")) {
            if (viewModel.state.mode == TimeCardsLandingState.Mode.TimeOff) {
                viewModel.setTimeOffsFilter(it)
            }
        }

        onEach(viewModel, TimeCardsLandingState::mode) {
            // Team mode swaps the date and filter header for the team menu.
            binding.timeCardsHeader.isVisible = it != TimeCardsLandingState.Mode.Team
            binding.teamHeader.isVisible = it == TimeCardsLandingState.Mode.Team
        }
    }

    /**
     * Runs before super so binding is still available. Clearing the adapter stops the pager from
     * keeping the adapter made for this view.
     */
    override fun onDestroyView() {
        binding.tabLayout.removeOnTabSelectedListener(tabChangeListener)
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeState()
        val appCache = requireContext().appCache
        binding.teamHeader.apply {
            // The composition is disposed with the view's lifecycle, not the fragment's, so it is
            // rebuilt for each new view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                CompositionLocalProvider(
                    LocalScreenTracker provides appCache.cacheStore,
                    LocalAnalytics provides appCache.localStore,
                ) {
                    TeamTimeTabMenu(teamTimeViewModel, dalvoZoViewModel)
                }
            }
        }

        component.addComponent(DateRangePickerController(this, ::updateByDateFilter))

        disposables.add(binding.tabHeader.dateRangeButton.clicks().subscribe {
            observeDateRangeDialog()
        })
        disposables.add(binding.tabHeader.filterButton.clicks().subscribe {
            // Each tab opens its own screen. Team mode has no action here.
            when (viewModel.state.mode) {
                TimeCardsLandingState.Mode.TimeCards -> timeCardsViewModel.openTimeSummary()
                TimeCardsLandingState.Mode.TimeOff -> timeOffsViewModel.openTimeOff()
                TimeCardsLandingState.Mode.Team -> Unit
            }
        })
        disposables.add(binding.tabHeader.searchButton.clicks().subscribe {
            viewModel.openTimeOffs()
        })
        // The view is freshly inflated here, so nav height is added once to its inflated bottom
        // padding.
        binding.root.updatePaddingRelative(
            bottom = binding.root.bottomNavHeight + binding.root.paddingBottom
        )
    }

    private val tabChangeListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The new tab position goes to landing state, and the options menu is refreshed for
            // the new mode.
            viewModel.selectTab(tab.position)
            invalidateOptionsMenu(true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    private fun observeLandingState() {
        withState(viewModel) { state ->
            binding.tabHeader.filterButton.isInvisible = !state.hasAccess
            binding.tabHeader.searchButton.isInvisible = !state.hasAccess
            bindFilterCount(state)
            updateSearchButton(state)
            bindDateLabel(state)
            val registry = component
            val adapterClass = ModesPagerAdapter::class
            // If the pager adapter is not registered yet (setupPager adds it), a strict registry
            // rethrows. Otherwise the miss is logged and the mode update is skipped.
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
                val modes = state.availableModes
                pagerAdapter.updateModes(modes)
                // Tabs show only when there is more than one mode to choose from.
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
     * The picked range goes to both tabs, so switching tabs keeps the same range.
     */
    private fun updateByDateFilter(range: ClosedRange<Date>) {
        timeCardsViewModel.setDateRange(range)
        timeOffsViewModel.setDateRange(range)
    }

    private fun bindDateLabel(state: TimeCardsLandingState) {
        val dateRange = when (state.mode) {
            // The label reads each tab's own filter rather than landing dates. A null range reads
            // "All".
            TimeCardsLandingState.Mode.TimeCards -> timeCardsViewModel.state.filter.byStartDateIn?.range
            TimeCardsLandingState.Mode.TimeOff -> timeOffsViewModel.state.filter.byOffDates?.range
            TimeCardsLandingState.Mode.Team -> return
        }
        if (dateRange == null) {
            binding.tabHeader.dateRangeButton.setText(R.string.all)
        } else {
            binding.tabHeader.dateRangeButton.text = dateRange.formatDateRange(abbreviated = false)
        }
    }

    /**
     * appliedCount counts a set date range as one filter. That one is subtracted because the date
     * button shows it. For example, appliedCount 3 with a range set shows "2 filters".
     */
    private fun bindFilterCount(state: TimeCardsLandingState) {
        // Excludes the date range from the filter count.
        val activeCount = when (state.mode) {
            TimeCardsLandingState.Mode.TimeCards -> withState(timeCardsViewModel) { timeCardsState ->
                timeCardsState.filter.appliedCount - (if (timeCardsState.filter.byStartDateIn != null) 1 else 0)
            }
            TimeCardsLandingState.Mode.TimeOff -> withState(timeOffsViewModel) { timeOffState ->
                timeOffState.filter.appliedCount - (if (timeOffState.filter.byOffDates != null) 1 else 0)
            }
            TimeCardsLandingState.Mode.Team -> return
        }
        // With no filter besides the date range, the button shows the time summary label.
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
            state.mode == TimeCardsLandingState.Mode.TimeOff &&
                    state.hasAccess
    }

    /**
     * The dialog is not shown until landing state has a minDate. Its initial focus date is the
     * selected start, or today when nothing is selected.
     */
    private fun observeDateRangeDialog() {
        withState(viewModel, timeCardsViewModel) { state, timeCardsState ->
            if (state.minDate == null) return@withState

            val selectedRange = timeCardsState.filter.byStartDateIn
            val registry = component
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
            controller?.show(
                DateRangeDialog.DateRangeConfig(
                    state.minDate,
                    state.maxDate,
                    selectedRange?.startDate,
                    selectedRange?.endDate,
                    selectedRange?.startDate ?: Date(),
                )
            )
        }
    }

    /**
     * This runs once per view, from onViewCreated. Swiping is off, so pages change only through
     * the tabs or setCurrentItem. With a single mode the tabs are hidden and page 0 is shown.
     */
    private fun setupPager(state: TimeCardsLandingState) {
        val modes = state.availableModes
        val isTabVisible = modes.size > 1

        val adapter = ModesPagerAdapter(this, modes, requireActivity().supportFragmentManager.fragmentFactory)
        binding.viewPager.adapter = adapter
        binding.viewPager.isUserInputEnabled = false
        binding.tabLayout.isVisible = isTabVisible
        binding.viewPager.setCurrentItem(
            if (isTabVisible) modes.indexOf(state.mode) else 0,
            false
        )

        binding.tabLayout.addOnTabSelectedListener(tabChangeListener)
        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(adapter.modeAt(position).modeTitleRes)
        }
        mediator.attach()

        // Registered so observeLandingState can find this adapter. The disposable undoes the
        // mediator and listener added here.
        component.addComponent(adapter)
        disposables.add(disposableOf {
            mediator.detach()
            binding.tabLayout.removeOnTabSelectedListener(tabChangeListener)
        })
    }


    private class ModesPagerAdapter(
        fragment: Fragment,
        private var modes: List<TimeCardsLandingState.Mode>,
        private val fragmentFactory: FragmentFactory,
    ) : FragmentStateAdapter(fragment), ChoiceMarker {

        private fun createFragment(mode: TimeCardsLandingState.Mode): Fragment =
            when (mode) {
                TimeCardsLandingState.Mode.TimeCards -> BaseFragment.newInstance(TimeCardsFragment::class, null)
                TimeCardsLandingState.Mode.TimeOff -> BaseFragment.newInstance(TimeOffsFragment::class, null)
                TimeCardsLandingState.Mode.Team -> {
                    // Built through the activity's FragmentFactory rather than
                    // BaseFragment.newInstance.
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

        fun modeAt(position: Int): TimeCardsLandingState.Mode {
            return modes[position]
        }

        /**
         * The first fill uses a full refresh. Later changes are diffed. modes is replaced after
         * calculateDiff but before dispatch, so the adapter reports the new size while updates are
         * applied.
         */
        fun updateModes(newModes: List<TimeCardsLandingState.Mode>) {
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
     * A mode is its own identity and content, so equal modes count as the same, unchanged item.
     * The payload is the new mode.
     */
    private class ModesDiffCallback(
        private val oldContent: List<TimeCardsLandingState.Mode>,
        private val newContent: List<TimeCardsLandingState.Mode>,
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
