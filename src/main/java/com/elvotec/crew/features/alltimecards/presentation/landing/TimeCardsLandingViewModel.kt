/*
 * Drives the time-cards landing screen by keeping TimeCardsLandingState in step with the cached
 * employee and the user's tab and filter choices. Employee changes arrive from EmployeeCache in
 * init. Tab, card-filter and time-off-filter events each go through setState with a state
 * transform. Opening time offs reads the current state and hands the org id to
 * DelegatingTimeOffsNavigator. Both filter kinds write the same dates and workerIds, so whichever
 * was set last wins.
 */
package com.elvotec.crew.features.alltimecards.presentation.landing

import app.access.Employee
import app.auth.storage.EmployeeCache
import app.filters.AllCardsFilter
import app.filters.AllTimeOffsFilter
import timecards.TimeCardsNavigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import com.elvotec.crew.features.alltimecards.presentation.landing.TimeCardsLandingState.LandingMode
import dalvozo.isManagerOrAbove
import timeoff.ui.DelegatingTimeOffsNavigator

class TimeCardsLandingViewModel(
    initialState: TimeCardsLandingState,
    employeeCache: EmployeeCache,
    private val timeOffsNavigator: DelegatingTimeOffsNavigator,
    private val navigator: TimeCardsNavigator,
) : BaseViewModel<TimeCardsLandingState>(initialState) {

    init {
        observeState(employeeCache.valueChanges()) { employee ->
            updateEmployeeFilter(employee)
        }
    }

    private fun TimeCardsLandingState.updateEmployeeFilter(employee: Employee): TimeCardsLandingState {
        // A switch to a different employee rebuilds state from defaults, dropping the previous
        // mode, filters, dates and workers; the first emission, with employeeId still null, keeps
        // what Args supplied.
        return if (employeeId != null && employeeId != employee.infoId) {
            TimeCardsLandingState(
                employeeId = employee.infoId,
                orgId = employee.organizationId,
                role = employee.role,
                isTimeOffManagementEnabled = employee.organization.isTimeOffManagementEnabled,
                minTimeCardFilterDate = employee.organization.minTimeCardFilterDate,
            )
        } else {
            copy(
                employeeId = employee.infoId,
                orgId = employee.organizationId,
                role = employee.role,
                isTimeOffManagementEnabled = employee.organization.isTimeOffManagementEnabled,
                minTimeCardFilterDate = employee.organization.minTimeCardFilterDate,
            )
        }
    }

    override val store: TimeCardsNavigator get() = navigator

    fun selectTab(index: Int) {
        setState { selectMode(index) }
    }

    fun setCardsFilter(filter: AllCardsFilter) {
        setState { applyCardsFilter(filter) }
    }

    fun setTimeOffsFilter(filter: AllTimeOffsFilter) {
        setState { applyTimeOffsFilter(filter) }
    }

    // region TimeOffs

    fun openTimeOffs() {
        withState {
            it.navigateToTimeOffs()
        }
    }

    private fun TimeCardsLandingState.navigateToTimeOffs() {
        // Does nothing until an employee has supplied orgId.
        val orgId = orgId ?: return
        timeOffsNavigator.openTimeOffs(orgId)
    }

    // endregion

    // region State

    private fun TimeCardsLandingState.selectMode(index: Int): TimeCardsLandingState {
        // Non-managers have no Team tab, so their indexes shift by one: index 0 becomes entries[1]
        // = TimeCards and index 1 becomes TimeOff; for a manager, index 0 is Team.
        val modeAdjust = if (role?.isManagerOrAbove() == true) 0 else 1
        val mode = LandingMode.entries[index + modeAdjust]
        // Returning the same instance when the mode is unchanged leaves state untouched.
        return if (mode != this.mode) {
            copy(mode = mode)
        } else {
            this
        }
    }

    private fun TimeCardsLandingState.applyCardsFilter(filter: AllCardsFilter): TimeCardsLandingState {
        // A filter without a start-date range or a worker selection clears dates or workerIds to
        // null.
        val dates = filter.byStartDateIn?.range
        val workerIds = filter.byWorkers?.employeeIds
        return copy(
            dates = dates,
            workerIds = workerIds,
        )
    }

    private fun TimeCardsLandingState.applyTimeOffsFilter(filter: AllTimeOffsFilter): TimeCardsLandingState {
        // Time-off ranges are converted with asClosedRange to fit the ClosedRange<Date> type of
        // dates.
        val dates = filter.byRangeDateIn?.asClosedRange()
        val workerIds = filter.byWorkers?.employeeIds
        return copy(
            dates = dates,
            workerIds = workerIds,
        )
    }

    // endregion

    companion object : AbstractViewModelFactory(
        TimeCardsLandingViewModel::class,
    )
}
