/*
 * Holds the project time detail screen's data: which organization, project, employee and date
 * range to show (marked @PersistState), the load and approval request states, the current employee
 * and whether anything changed. Derived getters give the range, the time zone to query in and the
 * loaded ProjectTime.
 */
package app.telrera

import app.access.Employee
import app.activity.ProjectTime
import model.Async
import app.auth.model.EmptyItemModel
import app.auth.model.SuccessResult
import app.projects.ui.DateRangeKey
import app.state.PersistState
import app.viewmodel2.UiState
import java.util.Date
import java.util.TimeZone

data class ProjectTimeDetailState(
    @PersistState val orgId: Int,
    @PersistState val projectId: Int,
    @PersistState val employeeId: Int,
    @PersistState val startDate: Date,
    @PersistState val endDate: Date,
    val hasChanges: Boolean = false,
    val currentEmployee: Employee? = null,
    val approveProjectTimeRequest: Async = EmptyItemModel,
    val getProjectTimeRequest: Async = EmptyItemModel,
) : UiState {

    /**
     * Builds the state from a DateRangeKey by reusing its fields: ownerId becomes orgId,
     * periodType becomes projectId and periodCount becomes employeeId. Preloaded data starts as a
     * SuccessResult, which keeps the view model's init from loading it again.
     */
    constructor(pendingAction: DateRangeKey) : this(
        orgId = pendingAction.ownerId,
        projectId = pendingAction.periodType,
        employeeId = pendingAction.periodCount,
        startDate = pendingAction.startDate,
        endDate = pendingAction.endDate,
        getProjectTimeRequest = pendingAction.data?.let { SuccessResult(it) } ?: EmptyItemModel
    )

    val dateRange: ClosedRange<Date>
        get() = startDate..endDate

    /**
     * Falls back to the device zone until the current employee and their organization's zone are
     * known.
     */
    val timeZone: TimeZone
        get() = currentEmployee?.organization?.timeZone
            ?: TimeZone.getDefault()

    /**
     * Reads the request's value as a ProjectTime, giving null while that value is null.
     */
    val projectTime: ProjectTime?
        get() = getProjectTimeRequest.value as ProjectTime?
}
