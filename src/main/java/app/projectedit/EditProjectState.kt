package app.projectedit

import app.access.Employee
import app.activity.Project
import app.activity.ProjectDetail
import app.activity.ProjectLocation
import app.activity.ProjectRequest
import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.deletion.DeletionMode
import app.model.Customer
import app.model.WorkSiteProject
import app.viewmodel2.UiState

/**
 * Immutable state snapshot for editing a project.
 *
 * @param projectId The ID of the project being edited
 * @param currentEmployee The current employee
 * @param customer The customer which owns this project
 * @param pendingUpdate Staged changes
 * @param projectRequest The last request used to load the project
 * @param updateRequest The last request to update the project
 * @param deleteRequest The last request to delete the project
 */
data class EditProjectState(
    val projectId: Int,
    val currentEmployee: Employee? = null,
    val customer: Customer? = null,
    val pendingUpdate: ProjectRequest.UpdateRequest? = null,
    val projectRequest: StatefulModel<ProjectDetail> = EmptyItemModel,
    val updateRequest: StatefulModel<Project> = EmptyItemModel,
    val deleteRequest: StatefulModel<Int> = EmptyItemModel,
    val workSiteProject: WorkSiteProject? = null,
    val deleteProjectOption: DeletionMode? = null,
) : UiState {

    constructor(projectId: Int) : this(
        projectId = projectId,
        currentEmployee = null
    )

    /**
     * Starts from an already loaded detail, so projectRequest is a success and no load is pending.
     */
    constructor(projectDetail: ProjectDetail) : this(
        projectId = projectDetail.projectId,
        customer = projectDetail.project.customer,
        projectRequest = SuccessResult(projectDetail)
    )

    private val projectDetail: Project?
        get() = projectRequest.value?.project

    /**
     * Staged edits take precedence over loaded values; before loading and with no edits the result
     * is false.
     */
    val isArchived: Boolean
        get() = pendingUpdate?.isArchived ?: projectDetail?.isArchived ?: false

    val availableItems: Set<Int>
        get() = pendingUpdate?.managerIds ?: projectDetail?.managerIds ?: setOf()

    val selectedItems: Set<Int>
        get() = pendingUpdate?.costCodeIds ?: projectDetail?.costCodeIds ?: setOf()

    val labels: Set<Int>
        get() = pendingUpdate?.workerIds ?: projectDetail?.workerIds ?: setOf()

    /**
     * A staged geofence list fully replaces the loaded work sites, even when the staged list is
     * empty.
     */
    val assignments: List<ProjectLocation>
        get() = pendingUpdate?.geofences
            ?: projectRequest.value?.workSites?.map { ProjectLocation.FromWorkSite(it) }
                .orEmpty()

    val projectName: String
        get() = pendingUpdate?.name ?: projectDetail?.name.orEmpty()

    /**
     * Whether the project, update or delete request is currently loading.
     */
    val hasPendingRequest: Boolean
        get() = projectRequest is LoadingState<*>
            || updateRequest is LoadingState<*>
            || deleteRequest is LoadingState<*>

    init {
        // Checked only when both a customer and a staged customerId exist; because copy() also
        // runs this block, a mismatched copy throws IllegalArgumentException.
        require(customer == null || pendingUpdate?.customerId == null || customer.id == pendingUpdate.customerId) {
            "Customer mismatch for pending update"
        }
    }
}
