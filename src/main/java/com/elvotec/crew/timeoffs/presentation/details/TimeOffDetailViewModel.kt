package com.elvotec.crew.timeoffs.presentation.details

import app.auth.model.EmptyItemModel
import app.auth.model.SuccessResult
import app.auth.storage.EmployeeCache
import app.schedule2.DailyHours
import app.timeoff.ui.TimeOffResultWrapper
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import io.reactivex.rxjava3.core.Single
import timeoff.api.TimeOffService
import timeoff.ui.TimeOffView

class TimeOffDetailViewModel(
    initialState: TimeOffDetailState,
    employeeCache: EmployeeCache,
    private val timeOffService: TimeOffService,
    private val navigator: TimeOffView,
) : BaseViewModel<TimeOffDetailState>(initialState) {

    init {
        observeState(employeeCache.valueChanges()) { copy(currentEmployee = it) }

        // The request loads once the employee, and so the organization, is known.
        onEach { state ->
            val employee = state.currentEmployee
            if (employee != null && state.timeOffRequest == EmptyItemModel) {
                execute(timeOffService.getRequestsSummary(employee.organizationId, state.timeOffId) as Single<app.schedule2.LeaveRequest>) {
                    copy(timeOffRequest = it)
                }
            }
        }

        // A decision or a cancellation goes back to the list that opened this screen.
        onEach(TimeOffDetailState::updateRequest) {
            if (it is SuccessResult) store.showData(TimeOffResultWrapper.TimeOffResult.UpdatedResult(it.value))
        }
        onEach(TimeOffDetailState::cancelRequest) {
            if (it is SuccessResult) store.showData(TimeOffResultWrapper.TimeOffResult.Deleted)
        }
    }

    override val store: TimeOffView
        get() = navigator

    // An edit saved in the request form (editTimeOff) comes back here: the request loads again.
    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler(TimeOffResultWrapper::class) { _: TimeOffResultWrapper.TimeOffResult? ->
            setState { copy(timeOffRequest = EmptyItemModel) }
        }
    }

    fun onStatusUpdateModeChanged(mode: TimeOffDetailState.StatusUpdateMode?) = setState { copy(statusUpdateMode = mode) }

    fun setApprovalDialogShown(shown: Boolean) = setState { copy(approvalDialogShown = shown) }

    fun updateApprovalNote(note: String) = setState { copy(pendingChanges = pendingChanges.copy(note = note)) }

    /** Approves (DailyHoursEntry) or declines (DailyHoursRecord) the request. */
    fun submitDecision(hours: DailyHours) = withState { state ->
        val orgId = state.currentEmployee?.organizationId ?: return@withState
        execute(timeOffService.getRequestsByStatus(orgId, state.timeOffId, hours) as Single<app.schedule2.LeaveRequest>) {
            copy(updateRequest = it)
        }
    }

    fun cancelTimeOff() = withState { state ->
        val orgId = state.currentEmployee?.organizationId ?: return@withState
        reduceAfter(timeOffService.getBalances(orgId, state.timeOffId)) { copy(cancelRequest = it) }
    }

    /** Opens the request form on this request (TimeOffView.updateTimeOff, its edit mode). */
    fun editTimeOff() = withState { state ->
        val orgId = state.currentEmployee?.organizationId ?: return@withState
        val request = state.timeOffDetail ?: return@withState
        navigator.updateTimeOff(orgId, request, TimeOffResultWrapper())
    }

    companion object : AbstractViewModelFactory(TimeOffDetailViewModel::class)
}
