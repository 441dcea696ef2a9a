/*
 * Runs the project time detail screen. It watches the cached current employee and, once that
 * employee is known, loads the employee's project time for the date range. It also submits
 * approvals and reloads after the approval or edit screens report back. A successful approval, any
 * approval-screen result or a positive edit result sets hasChanges. On exit that flag decides
 * whether the navigator receives true or the state is just reset. Reads go through withState, and
 * changes are applied as state copies.
 */
package app.telrera

import app.access.Employee
import app.activity.TimeRangeFilter
import model.Async
import app.auth.model.EmptyItemModel
import app.auth.model.SuccessResult
import app.auth.storage.EmployeeCache
import app.cache2.convertTimeZone
import app.chart.format.SchedulingView
import app.injection.FilteredTimeCardUseCase
import app.injection.ProjectTimeUseCase
import app.projects.ui.ListParcels
import app.projects.ui.LocationAccessResolver
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.presentation.registerResultHandler
import java.util.TimeZone

class ProjectTimeDetailViewModel(
    initialState: ProjectTimeDetailState,
    employeeCache: EmployeeCache,
    private val getProjectTimeByEmployee: FilteredTimeCardUseCase,
    private val approveProjectTime: ProjectTimeUseCase,
    private val navigator: SchedulingView
) : BaseViewModel<ProjectTimeDetailState>(initialState) {

    init {
        // load the current employee from the cache
        // this is used to retrieve the organization time zone
        streamSubscribe(
            employeeCache.currentEmployeeFlow(),
            ::withCurrentEmployee
        )

        // once the current employee is known and nothing was requested yet, load the project time
        onEach { state ->
            val ready = state.currentEmployee != null
                    && state.getProjectTimeRequest == EmptyItemModel

            // A state built with preloaded data never matches, so it is not loaded again here.
            if (ready) {
                reload()
            }
        }
    }

    private fun withHasChanges(state: ProjectTimeDetailState) = state.copy(
        hasChanges = true
    )

    private fun withCurrentEmployee(state: ProjectTimeDetailState, employee: Employee) = state.copy(
        currentEmployee = employee
    )

    private fun submitApproval(state: ProjectTimeDetailState) {
        // Does nothing until a project time has been loaded, since approval needs the loaded
        // record.
        val projectTime = state.projectTime ?: return

        approveProjectTime(
            state.orgId,
            state.projectId,
            projectTime
        ).execute { result ->
            onApprovalResult(this, result)
        }
    }

    private fun onApprovalResult(
        state: ProjectTimeDetailState,
        result: Async
    ) = when (result) {
        is SuccessResult -> {
            // On success, hasChanges is set by a separate setState besides the copy returned
            // below, so leaving the screen reports a positive result.
            markChanged()

            state.copy(
                approveProjectTimeRequest = result
            )
        }
        else -> state.copy(
            approveProjectTimeRequest = result
        )
    }

    private fun loadProjectTime(state: ProjectTimeDetailState) {
        // Relies on state.timeZone, which is still the device zone if reload() runs before the
        // employee arrives. In that case both conversions use the same zone.
        val startAt = state.startDate.convertTimeZone(
            // from device timezone
            TimeZone.getDefault(),
            // to the organization timezone
            state.timeZone
        )

        val endAt = state.endDate.convertTimeZone(
            // from device timezone
            TimeZone.getDefault(),
            // to the organization timezone
            state.timeZone
        )

        // The filter carries the employee, the converted range ends and the project. execute is
        // given the getProjectTimeRequest property, and onProjectTimeLoaded copies each result
        // into it.
        getProjectTimeByEmployee(
            state.orgId,
            TimeRangeFilter.ClosedFilter(
                state.employeeId,
                startAt,
                endAt,
                state.projectId
            )
        ).execute(ProjectTimeDetailState::getProjectTimeRequest) { result ->
            onProjectTimeLoaded(this, result)
        }
    }

    /**
     * Every result kind, success or failure, replaces getProjectTimeRequest unchanged.
     */
    private fun onProjectTimeLoaded(
        state: ProjectTimeDetailState,
        result: Async
    ) = when (result) {
        else -> state.copy(
            getProjectTimeRequest = result
        )
    }

    private fun exitIfUnchanged(state: ProjectTimeDetailState) {
        if (state.hasChanges) {
            // report the changes with a positive result
            getStore().setResult(true)
        } else {
            // super is required: this class's resetState calls back into this method, so an
            // unqualified call would recurse.
            super.resetState()
        }
    }

    /**
     * The approval screen's Boolean is ignored; any result reloads and marks changes.
     */
    private fun reloadOnApproved(result: Boolean) {
        reload()
        markChanged()
    }

    private fun reloadOnEdit(result: Boolean) {
        // only reload when the edit screen reports a positive result
        if (result) {
            reload()
            markChanged()
        }
    }

    private fun markChanged() {
        // hasChanges only ever becomes true here; nothing in this class clears it.
        setState(::withHasChanges)
    }

    override fun resetState() {
        withState(::exitIfUnchanged)
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        // Keeps the base class's registrations before adding the approval and edit handlers, which
        // are matched by screen class.
        super.registerResults(registry)
        registry.registerResultHandler(LocationAccessResolver::class, ::reloadOnApproved)

        registry.registerResultHandler(ListParcels::class, ::reloadOnEdit)
    }

    fun approve() {
        withState(::submitApproval)
    }

    /**
     * A distinct JVM name avoids clashing with the getStore getter that Kotlin generates for the
     * overridden store property.
     */
    @JvmName("navigatorStore")
    fun getStore(): SchedulingView = navigator

    override val store get() = navigator

    fun reload() {
        withState(::loadProjectTime)
    }

    fun navigateToApprovalScreen() {
        // The LocationAccessResolver passed here is the screen whose result reloadOnApproved
        // handles.
        getStore().showShiftDetail(LocationAccessResolver())
    }

    fun navigateToEditScreen(recordId: Int) {
        // The ListParcels passed here is the screen whose Boolean result reloadOnEdit handles.
        getStore().onDateChanged(recordId, ListParcels())
    }

    companion object spec : AbstractViewModelFactory(ProjectTimeDetailViewModel::class)
}
