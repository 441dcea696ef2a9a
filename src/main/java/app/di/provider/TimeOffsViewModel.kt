/*
 * Drives a time-off list screen. It keeps the current employee in sync from the cache and loads
 * pages of time-offs through the repository. Each filter, date-range or worker change, and each
 * save result, resets timeOffsRequest to EmptyItemModel. The onEach observer in init then sees the
 * empty request and reloads from the first page. Navigation goes through the Dispatcher, and
 * results passed back through the fragment registry feed into onSaveResult and onFilterListLoaded.
 */
package app.di.provider

import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.auth.storage.EmployeeCache
import app.filters.AllTimeOffsFilter
import app.schedule2.LeaveRequest
import app.schedule2.TimeOffFilter
import app.schedule2.TimeOffsPage
import app.timeoff.domain.SettingsRepository
import app.timeoff.ui.ListDataWrapper
import app.timeoff.ui.TimeOffFiltersConfig
import app.timeoff.ui.TimeOffResultWrapper
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import io.reactivex.rxjava3.core.Single as v_2
import java.util.Date
import timeoff.ui.TimeOffView as Dispatcher

class TimeOffsViewModel(
    initialState: TimeOffsState,
    employeeCache: EmployeeCache,
    private val getTimeOffRequests: SettingsRepository,
    private val navigator: Dispatcher
) : BaseViewModel<TimeOffsState>(initialState) {

    init {
        // keep the current employee in sync with the cache
        observeState(employeeCache.valueChanges()) { employee ->
            withCurrentEmployee(employee)
        }

        // load the first page once the employee is known and nothing has been requested yet
        onEach { state ->
            if (state.timeOffsRequest == EmptyItemModel
                && state.currentEmployee != null
            ) {
                // reload passes forceReload = true, so fetchBasedOnState builds a first-page
                // request. Its LoadingState check skips the call while a load is still in
                // progress.
                reload()
            }
        }
    }

    /**
     * Every navigation call in this class goes through store, which simply returns the injected
     * navigator.
     */
    override val store: Dispatcher
        get() = navigator

    override fun registerResults(registry: FragmentResultRegistry) {
        // Null results are dropped. Non-null ones come back from the screens opened with
        // TimeOffResultWrapper or ListDataWrapper.
        registry.registerResultHandler(TimeOffResultWrapper::class) { it: TimeOffResultWrapper.TimeOffResult? ->
            it?.let(::onSaveResult)
        }
        registry.registerResultHandler(ListDataWrapper::class) { it: List<*>? ->
            it?.let(::onFilterListLoaded)
        }
    }

    private fun onSaveResult(result: TimeOffResultWrapper.TimeOffResult) {
        setState { withSaveResult(result, this) }
    }

    private fun TimeOffsState.withSaveResult(
        result: TimeOffResultWrapper.TimeOffResult,
        state: TimeOffsState
    ): TimeOffsState {
        // Any save result clears the request so the list reloads. saveTimeOffResult keeps the
        // outcome only for SuccessResult and becomes null for any other kind.
        return state.copy(
            timeOffsRequest = EmptyItemModel,
            saveTimeOffResult = (result as? TimeOffResultWrapper.TimeOffResult.SuccessResult)?.timeOffRequestResult
        )
    }

    /**
     * Replaces the whole filter with one built from the returned list. It goes through setFilter,
     * so an equal filter triggers no reload.
     */
    private fun onFilterListLoaded(result: List<*>) {
        setFilter(
            AllTimeOffsFilter(
                result as List<TimeOffFilter>
            )
        )
    }

    fun setDateRange(range: ClosedRange<Date>?) {
        setState { withDateRange(range, this) }
    }

    private fun TimeOffsState.withDateRange(
        range: ClosedRange<Date>?,
        state: TimeOffsState
    ): TimeOffsState {
        val currentDateRange = state.filter.byRangeDateIn
        // A range equal to the current one leaves the state untouched, for example null when no
        // range is set. Clearing the range also clears requireByStartDateIn. Either a clear or a
        // new range resets the request.
        return if (range == currentDateRange?.asClosedRange()) state else {
            state.copy(
                filter =
                if (range == null) state.filter.copy(
                    byRangeDateIn = null,
                    requireByStartDateIn = false
                )
                else state.filter.copy(byRangeDateIn = TimeOffFilter.ByDateRange(range)),
                timeOffsRequest = EmptyItemModel,
            )
        }
    }

    fun setFilter(newFilter: AllTimeOffsFilter) {
        setState { withFilter(newFilter, this) }
    }

    private fun TimeOffsState.withFilter(
        filter: AllTimeOffsFilter,
        state: TimeOffsState
    ): TimeOffsState {
        // Equal filters return the state unchanged, so no reload is triggered.
        return if (filter != state.filter)
            state.copy(
                filter = filter,
                timeOffsRequest = EmptyItemModel,
            )
        else this
    }

    fun setSelectedEmployees(employeeIds: Set<Int>?) {
        setState { withSelectedEmployees(employeeIds, this) }
    }

    private fun TimeOffsState.withSelectedEmployees(
        employeeIds: Set<Int>?,
        state: TimeOffsState
    ): TimeOffsState {
        // The same set, or null when no worker filter exists, changes nothing. Null removes the
        // worker filter, and any other set replaces it and resets the request.
        return if (employeeIds == state.filter.byWorkers?.employeeIds) state
        else state.copy(
            filter = state.filter.copy(
                byWorkers = if (employeeIds != null)
                    TimeOffFilter.ByWorkers(employeeIds) else null
            ),
            timeOffsRequest = EmptyItemModel,
        )
    }

    private fun TimeOffsState.withCurrentEmployee(
        employee: Employee
    ): TimeOffsState {
        // Only the employee is replaced and the request is left as is, so onEach starts a load
        // only if nothing has been requested yet.
        return copy(
            currentEmployee = employee
        )
    }

    fun submitTimeOff() {
        withState { it.submitTimeOffState() }
    }

    private fun TimeOffsState.submitTimeOffState() {
        // Does nothing without an employee or its organizationId. Worker filtering is offered to
        // every role except Worker. The chosen filters return through onFilterListLoaded.
        val employee = currentEmployee ?: return
        currentEmployeeId?.let { employeeId ->
            store.submitTimeOffConfig(
                TimeOffFiltersConfig(
                    orgId = employeeId,
                    filterByWorker = employee.role != Employee.EmployeeRole.Worker,
                    filterByStatus = false,
                    filters = filter.asList()
                ),
                ListDataWrapper()
            )
        }
    }

    fun requestRefreshFromState() {
        withState {
            requestRefresh(it)
        }
    }

    private fun requestRefresh(state: TimeOffsState) {
        // The TimeOffResultWrapper result of this call comes back through onSaveResult, which
        // clears the list for reloading.
        state.currentEmployeeId?.let { employeeId ->
            store.deleteTimeOff(employeeId, TimeOffResultWrapper())
        }
    }

    fun openTimeOff(timeOff: LeaveRequest) {
        store.openTimeOffDetail(timeOff, TimeOffResultWrapper())
    }

    fun reload() {
        fetchTimeOffs(true)
    }

    fun refreshTimeOffs() {
        fetchTimeOffs(false)
    }

    private fun fetchTimeOffs(forceReload: Boolean) {
        withState { it.fetchBasedOnState(forceReload) }
    }

    private fun TimeOffsState.fetchBasedOnState(forceReload: Boolean) {
        if (timeOffsRequest is LoadingState<*>) return
        val employeeId = currentEmployeeId ?: return
        val request = timeOffsRequest.value as TimeOffsPage?
        // continue from the loaded page unless a full reload is wanted, otherwise start from the first page
        if (!forceReload && request != null &&
            (request.source.isLastPage.not() || timeOffsRequest !is FailResult<*>)
        ) executeRequest(
            getTimeOffRequests.loadNextPage(checkNotNull(request))
        )
        else executeRequest(
            getTimeOffRequests.loadFirstPage(
                employeeId,
                filter = filter
            )
        )
    }

    private fun executeRequest(request: v_2<TimeOffsPage>) =
        execute(request, TimeOffsState::timeOffsRequest) { result ->
            reduceRequest(this, result)
        }

    private fun reduceRequest(
        state: TimeOffsState,
        request: StatefulModel<TimeOffsPage>
    ): TimeOffsState {
        // On success with filters on the page, the date range becomes the first ByDateRange among
        // them, or null if none is present, and the other filter fields are kept. In every other
        // case the filter stays as it was.
        val updatedFilter = (request as? SuccessResult<TimeOffsPage>)?.value?.filters?.let {
            state.filter.copy(
                byRangeDateIn = it.filterIsInstance<TimeOffFilter.ByDateRange>().firstOrNull()
            )
        } ?: state.filter
        return state.copy(
            filter = updatedFilter,
            timeOffsRequest = request
        )
    }

    /**
     * The companion serves as the factory that creates this view model.
     */
    companion object Companion : AbstractViewModelFactory(TimeOffsViewModel::class)
}
