/*
 * Holds the screen state for one project's time entries: the persisted organization, project and
 * date bounds, plus the signed-in employee, the user's selection and the async status of the page
 * load and of bulk approval. Getters derive the range, the time zone and the loaded items from
 * these.
 */
package melnorio

import app.access.Employee
import app.activity.ProjectTime
import app.activity.ProjectTimesPage
import app.auth.model.Async
import app.auth.model.EmptyItemModel
import app.auth.model.SuccessResult
import app.bulkaction.BulkActionResult
import app.state.Persisted
import app.viewmodel2.UiState
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryArgs
import java.util.Date
import java.util.TimeZone

data class ProjectTimeState(
    @Persisted val orgId: Int,
    @Persisted val projectId: Int,
    @Persisted val startDate: Date,
    @Persisted val endDate: Date,
    val currentEmployee: Employee? = null,
    val selectedProjectTimes: Set<ProjectTime> = setOf(),
    val projectTimesRequest: Async<ProjectTimesPage> = EmptyItemModel,
    val bulkApproveProjectTimesRequest: Async<BulkActionResult> = EmptyItemModel,
) : UiState {
    val dateRange get() = startDate..endDate
    /**
     * Falls back to the device time zone until the employee and their organization are known.
     */
    val timeZone get() = currentEmployee?.organization?.timeZone ?: TimeZone.getDefault()
    /**
     * Empty unless the last request succeeded, so while a request is loading or has failed no
     * items are exposed here.
     */
    val projectTimes get() = if (projectTimesRequest is SuccessResult) projectTimesRequest().items else listOf()

    /**
     * Starts from the navigation args with no employee, no selection and no requests yet.
     */
    constructor(args: ProjectSummaryArgs): this(
        orgId = args.orgId,
        projectId = args.projectId,
        startDate = args.startDate,
        endDate = args.endDate,
    )
}
