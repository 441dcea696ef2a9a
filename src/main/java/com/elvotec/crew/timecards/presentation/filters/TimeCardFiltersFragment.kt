/*
 * Shows a list of time-card filter entries, one for each kind enabled in the view model's
 * filterConfig, and opens the matching picker when an entry is clicked. onViewCreated registers
 * one picker component per filter kind with stateHolder. Each picker's callback calls updateFilter
 * with the chosen filter, or removeFilter with that kind's class when the choice is cleared.
 * invalidate reads the view model state to build the entries and their labels. onFilterClicked
 * looks the pickers up again by class and seeds each with the filter of its kind already in
 * selectedFilters, while the apply button and toolbar navigation hand off to applyFilters and
 * navigateBack.
 */
package com.elvotec.crew.timecards.presentation.filters

import android.os.Bundle
import android.view.View
import app.auth.model.FilterItemModel
import app.common.clicks
import app.common.navigationClicks
import common.setNestedScroll
import app.timecards.alerts.TimeCardsByAlertsFilter
import app.timecards.alerts.TimeCardsByApproversFilter
import app.timecards.alerts.TimeCardsByStatusFilter
import app.timecards.alerts.TimeCardsByTypeFilter
import app.timecards.alerts.TimeCardsByWorkersFilter
import app.timecard9.TimeCardFilter
import app.timecard10.formatDetails
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.DateRangeDialog
import com.elvotec.core.presentation.component.DateRangePickerController
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.TimecardsFragmentFilterBinding
import java.util.Date
import kotlin.ranges.ClosedRange
import timber.log.Timber

class TimeCardFiltersFragment :
    BaseFragment<TimecardsFragmentFilterBinding>(TimecardsFragmentFilterBinding::inflate) {

    /**
     * Scoped to this fragment by the MvRx fragmentViewModel delegate; every state read below goes
     * through withState on it.
     */
    private val viewModel: TimeCardFilterViewModel by fragmentViewModel()

    /**
     * Callback for the date range picker: a picked range becomes ByStartDateIn with its start and
     * inclusive end, so the last picked day stays inside the filter. Null, a cleared pick, drops
     * any start-date filter by its class rather than by value.
     */
    private fun updateByDateFilter(rangePicked: ClosedRange<Date>?) {
        when {
            rangePicked != null ->
                viewModel.updateFilter(TimeCardFilter.ByStartDateIn(rangePicked.start, rangePicked.endInclusive))
            else -> viewModel.removeFilter(TimeCardFilter.ByStartDateIn::class)
        }
    }

    // titleRes is the title string resource of the clicked filter item
    private fun onFilterClicked(titleRes: Int) {
        // withState reads the current state synchronously; without an organization the early
        // return skips every branch, so the click does nothing.
        withState(viewModel) { state ->
            val org = state.organization ?: return@withState
            // Every branch follows one pattern: fetch the picker registered under its class, then
            // seed it with the first filter of its own kind from selectedFilters, or null when
            // that kind is not selected. If several filters of one kind were present, only the
            // first would be shown.
            when (titleRes) {
                // These constants are the same ones passed to setIconResId in invalidate, one per
                // list entry; a value matching no branch is ignored.
                2131953739 -> {
                    // A missing component only fails hard when the registry is strict
                    val registry = stateHolder
                    val componentClass = TimeCardsByAlertsFilter::class
                    val alertsFilter = try {
                        // as? turns a missing entry, or one of another type, into null, and
                        // requireNotNull then throws IllegalArgumentException naming the class.
                        requireNotNull(registry.components[componentClass] as? TimeCardsByAlertsFilter) {
                            "A component of ${componentClass.simpleName} type has not been added"
                        }
                    } catch (e: Throwable) {
                        if (registry.isStrict) throw e
                        // In lenient mode the error is only logged at debug level under the
                        // ComponentRegistry tag and the result is null, so the ?. call below does
                        // nothing.
                        Timber.tag("ComponentRegistry").d(e)
                        null
                    }
                    // The alerts picker gets the full alert list from state along with the current
                    // selection, not the organization.
                    alertsFilter?.setSelectedAlerts(
                        state.alerts,
                        state.selectedFilters.filterIsInstance<TimeCardFilter.ByAlerts>().firstOrNull()
                    )
                }

                2131953740 -> {
                    val registry = stateHolder
                    val componentClass = TimeCardsByApproversFilter::class
                    val approversFilter = try {
                        requireNotNull(registry.components[componentClass] as? TimeCardsByApproversFilter) {
                            "A component of ${componentClass.simpleName} type has not been added"
                        }
                    } catch (e: Throwable) {
                        if (registry.isStrict) throw e
                        Timber.tag("ComponentRegistry").d(e)
                        null
                    }
                    // Approvers need the organization, unlike status and type, which receive only
                    // the current selection.
                    approversFilter?.setSelectedApprovers(
                        org,
                        state.selectedFilters.filterIsInstance<TimeCardFilter.ByTimeApprovers>().firstOrNull()
                    )
                }

                2131953741 -> {
                    val registry = stateHolder
                    val componentClass = DateRangePickerController::class
                    val dateRangePicker = try {
                        requireNotNull(registry.components[componentClass] as? DateRangePickerController) {
                            "A component of ${componentClass.simpleName} type has not been added"
                        }
                    } catch (e: Throwable) {
                        if (registry.isStrict) throw e
                        Timber.tag("ComponentRegistry").d(e)
                        null
                    }
                    // The picker is shown only when found. With no date filter selected, startDate
                    // and endDate are both null and only minDate, taken from the organization, is
                    // set.
                    if (dateRangePicker != null) {
                        val dateFilter =
                            state.selectedFilters.filterIsInstance<TimeCardFilter.ByStartDateIn>().firstOrNull()
                        dateRangePicker.show(
                            DateRangeDialog.Config(
                                minDate = org.minTimeCardFilterDate,
                                startDate = dateFilter?.min,
                                endDate = dateFilter?.max
                            )
                        )
                    }
                }

                2131953742 -> {
                    val registry = stateHolder
                    val componentClass = TimeCardsByStatusFilter::class
                    val statusFilter = try {
                        requireNotNull(registry.components[componentClass] as? TimeCardsByStatusFilter) {
                            "A component of ${componentClass.simpleName} type has not been added"
                        }
                    } catch (e: Throwable) {
                        if (registry.isStrict) throw e
                        Timber.tag("ComponentRegistry").d(e)
                        null
                    }
                    // Status is seeded with the current ByStatus selection alone, or null when
                    // none is chosen.
                    statusFilter?.setSelectedStatuses(
                        state.selectedFilters.filterIsInstance<TimeCardFilter.ByStatus>().firstOrNull()
                    )
                }

                2131953743 -> {
                    val registry = stateHolder
                    val componentClass = TimeCardsByTypeFilter::class
                    val typeFilter = try {
                        requireNotNull(registry.components[componentClass] as? TimeCardsByTypeFilter) {
                            "A component of ${componentClass.simpleName} type has not been added"
                        }
                    } catch (e: Throwable) {
                        if (registry.isStrict) throw e
                        Timber.tag("ComponentRegistry").d(e)
                        null
                    }
                    typeFilter?.setSelectedTypes(
                        state.selectedFilters.filterIsInstance<TimeCardFilter.ByTypes>().firstOrNull()
                    )
                }

                2131953744 -> {
                    val registry = stateHolder
                    val componentClass = TimeCardsByWorkersFilter::class
                    val workersFilter = try {
                        requireNotNull(registry.components[componentClass] as? TimeCardsByWorkersFilter) {
                            "A component of ${componentClass.simpleName} type has not been added"
                        }
                    } catch (e: Throwable) {
                        if (registry.isStrict) throw e
                        Timber.tag("ComponentRegistry").d(e)
                        null
                    }
                    // Workers, like approvers, take the organization along with the current
                    // ByWorkers selection.
                    workersFilter?.setSelectedWorkers(
                        org,
                        state.selectedFilters.filterIsInstance<TimeCardFilter.ByWorkers>().firstOrNull()
                    )
                }
            }
        }
    }

    /**
     * Rebuilds the whole list from state on each call; with no organization it returns before
     * withModels, so the list is left as it was.
     */
    override fun invalidate() = withState(viewModel) { timeCardFilterState ->
        val filters = timeCardFilterState.filterConfig
        val organization = timeCardFilterState.organization ?: return@withState

        // requireActivity throws if the fragment is not attached; the activity is passed to
        // formatDetails for every label.
        val activity = requireActivity()
        // Entries appear in the order added here: status, approver, worker, date, alerts, type.
        // Each is added only when its flag in filterConfig is true, so an all-false config gives
        // an empty list.
        binding.filtersListView.withModels {
            if (filters.filterByStatus) {
                add(FilterItemModel().apply {
                    // Each entry has its own fixed id string so the list can tell the entries
                    // apart between rebuilds.
                    id("timeCardFilterItemByStatus")
                    setIconResId(2131953742)
                    // formatDetails is called on the nullable first match, so an entry still gets
                    // a label when its kind is not selected.
                    setLabel(
                        timeCardFilterState.selectedFilters.filterIsInstance<TimeCardFilter.ByStatus>().firstOrNull()
                            .formatDetails(activity, organization)
                    )
                    // Every entry shares one click handler, which picks its branch by the number
                    // it receives.
                    setOnSelectionChanged(this@TimeCardFiltersFragment::onFilterClicked)
                })
            }

            if (filters.filterByApprover) {
                add(FilterItemModel().apply {
                    id("timeCardFilterItemByApprover")
                    setIconResId(2131953740)
                    setLabel(
                        timeCardFilterState.selectedFilters.filterIsInstance<TimeCardFilter.ByTimeApprovers>()
                            .firstOrNull().formatDetails(activity, organization)
                    )
                    setOnSelectionChanged(this@TimeCardFiltersFragment::onFilterClicked)
                })
            }

            if (filters.filterByWorker) {
                add(FilterItemModel().apply {
                    id("timeCardFilterItemByWorker")
                    setIconResId(2131953744)
                    setLabel(
                        timeCardFilterState.selectedFilters.filterIsInstance<TimeCardFilter.ByWorkers>().firstOrNull()
                            .formatDetails(activity, organization)
                    )
                    setOnSelectionChanged(this@TimeCardFiltersFragment::onFilterClicked)
                })
            }

            if (filters.filterByDate) {
                add(FilterItemModel().apply {
                    id("timeCardFilterItemByDate")
                    setIconResId(2131953741)
                    val dateFilter =
                        timeCardFilterState.selectedFilters.filterIsInstance<TimeCardFilter.ByStartDateIn>()
                            .firstOrNull()
                    // The label comes from the same first ByStartDateIn that onFilterClicked uses
                    // to seed the date picker, so label and picker agree.
                    setLabel(dateFilter.formatDetails(activity, organization))
                    setOnSelectionChanged(this@TimeCardFiltersFragment::onFilterClicked)
                })
            }

            if (filters.filterByAlerts) {
                add(FilterItemModel().apply {
                    id("timeCardFilterItemByAlerts")
                    setIconResId(2131953739)
                    val alertFilter =
                        timeCardFilterState.selectedFilters.filterIsInstance<TimeCardFilter.ByAlerts>().firstOrNull()
                    // Alerts follow the same rule: only the first ByAlerts in selectedFilters
                    // feeds the label.
                    setLabel(alertFilter.formatDetails(activity, organization))
                    setOnSelectionChanged(this@TimeCardFiltersFragment::onFilterClicked)
                })
            }

            if (filters.filterByType) {
                add(FilterItemModel().apply {
                    id("timeCardFilterItemByType")
                    setIconResId(2131953743)
                    setLabel(
                        timeCardFilterState.selectedFilters.filterIsInstance<TimeCardFilter.ByTypes>().firstOrNull()
                            .formatDetails(activity, organization)
                    )
                    // The type entry is added last, so it sits at the end of the list whenever
                    // filterByType is on.
                    setOnSelectionChanged(this@TimeCardFiltersFragment::onFilterClicked)
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.filtersListView.setNestedScroll()

        // Registration here must happen before any click, because onFilterClicked finds the
        // pickers only by class in stateHolder, and a missing one either throws or is skipped
        // depending on isStrict.
        stateHolder.apply {
            // Each picker callback receives the chosen filter or null; a non-null filter goes to
            // updateFilter, while null removes filters of that class through removeFilter.
            addComponent(TimeCardsByStatusFilter(fragment = this@TimeCardFiltersFragment) {
                if (it != null) {
                    viewModel.updateFilter(it)
                } else {
                    viewModel.removeFilter(TimeCardFilter.ByStatus::class)
                }
            })
            addComponent(TimeCardsByApproversFilter(fragment = this@TimeCardFiltersFragment) {
                if (it != null) {
                    viewModel.updateFilter(it)
                } else {
                    viewModel.removeFilter(TimeCardFilter.ByTimeApprovers::class)
                }
            })
            addComponent(TimeCardsByWorkersFilter(fragment = this@TimeCardFiltersFragment) {
                if (it != null) {
                    viewModel.updateFilter(it)
                } else {
                    viewModel.removeFilter(TimeCardFilter.ByWorkers::class)
                }
            })
            addComponent(TimeCardsByAlertsFilter(fragment = this@TimeCardFiltersFragment) {
                if (it != null) {
                    viewModel.updateFilter(it)
                } else {
                    viewModel.removeFilter(TimeCardFilter.ByAlerts::class)
                }
            })
            addComponent(TimeCardsByTypeFilter(fragment = this@TimeCardFiltersFragment) {
                if (it != null) {
                    viewModel.updateFilter(it)
                } else {
                    viewModel.removeFilter(TimeCardFilter.ByTypes::class)
                }
            })
            // The date picker reuses updateByDateFilter, which turns its range into ByStartDateIn
            // or removes that filter.
            addComponent(
                DateRangePickerController(
                    fragment = this@TimeCardFiltersFragment,
                    this@TimeCardFiltersFragment::updateByDateFilter
                )
            )
        }

        // Clicks act only through the view model; each subscription is added to disposables so it
        // can be disposed together with the others held there.
        binding.applyFilterButton.clicks().subscribe {
            viewModel.applyFilters()
        }.also {
            disposables.add(it)
        }
        // Toolbar navigation leaves through the view model's navigateBack; no back-stack change is
        // made here.
        binding.toolbar.navigationClicks().subscribe {
            viewModel.navigateBack()
        }.also {
            disposables.add(it)
        }
    }
}
