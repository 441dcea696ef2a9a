/*
 * Drives a project edit screen: it loads one project's detail for the current employee's
 * organization, collects user edits into a single pending update request, validates and submits
 * that request, and runs the delete use case with either a forced or a reassign assignment
 * request. All state lives in an immutable EditProjectState that changes only through setState and
 * copy. Every field edit funnels through compoundUpdate, which seeds the pending request from the
 * loaded project. Picker screens are opened through the store, and their results come back through
 * the handlers in registerResults, which feed the private update methods. The init block reloads
 * the project whenever its request is empty and reports a successful delete or update to the
 * store.
 */
package app.projectedit

import android.view.View
import app.access.EmployeeInfo
import app.activity.Project
import app.activity.ProjectDetail
import app.activity.ProjectLocation
import app.activity.ProjectRequest
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.auth.model.ValueFieldModel
import app.auth.model.withoutError
import app.auth.storage.EmployeeCache
import app.chart.format.SchedulingView
import app.deletion.DeletionMode
import app.forms.ProjectSearchParams
import app.forms.SelectionIdParcelable
import app.forms.SelectionState
import app.injection.PagedTimeCardUseCase
import app.injection.TimeCardCompleteUseCase
import app.injection.TimeCardUpdateUseCase
import app.model.Customer
import app.model.WorkSiteProject
import app.projects.ui.FlagKey
import app.projects.ui.FlagParcelable
import app.projects.ui.GeofenceKey
import app.projects.ui.ProjectChangeKey
import app.projects.ui.ProjectRequirement
import app.projects.ui.ProjectSelectionKey
import app.projects.ui.ProjectValidationError
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.viewmodel2.failure
import com.elvotec.core.domain.model.DataUnavailableError
import com.elvotec.core.presentation.model.FormValidationError
import java.util.LinkedHashSet

/**
 * Built by the companion factory; the three use cases supply the project detail load, the update
 * submission and the delete or reassign call.
 */
class EditProjectViewModel(
    initial: EditProjectState,
    employeeCache: EmployeeCache,
    private val getProjectDetailUseCase: PagedTimeCardUseCase,
    private val updateProjectUseCase: TimeCardUpdateUseCase,
    private val deleteProjectUseCase: TimeCardCompleteUseCase,
    private val navigator: SchedulingView
) : BaseViewModel<EditProjectState>(initial) {
    /**
     * All navigation and dialogs below go through store, which is the same object as navigator.
     */
    override val store: SchedulingView = navigator

    init {
        // Each employee emission replaces currentEmployee; a loaded project whose orgId differs
        // from the new employee's organization becomes FailResult(DataUnavailableError), so
        // another organization's data is never kept on screen.
        observeState(employeeCache.valueChanges()) { currentEmployee ->
            val requestItem = projectRequest.value as? ProjectDetail
            copy(
                currentEmployee = currentEmployee,
                projectRequest = if (requestItem != null && requestItem.project.orgId != currentEmployee.organizationId) {
                    FailResult(DataUnavailableError)
                } else {
                    projectRequest
                }
            )
        }

        // Runs for every state emission, so its checks are ordered: nothing happens without an
        // employee, an EmptyItemModel request triggers a load, and a delete success wins over an
        // update success when both are present.
        onEach { state ->
            val request = state.projectRequest
            if (state.currentEmployee == null) return@onEach
            if (request == EmptyItemModel) {
                refreshProject()
                return@onEach
            }

            val currentProject: ProjectDetail? = request.value as? ProjectDetail
            if (currentProject == null) return@onEach

            if (state.deleteRequest is SuccessResult<*>) {
                store.showData(ProjectChangeKey.ProjectChange.Deleted(currentProject.projectId))
            } else if (state.updateRequest is SuccessResult<*>) {
                // The cast assumes a successful update carries a Project.
                val updatedProject = state.updateRequest.value as Project
                store.showData(ProjectChangeKey.ProjectChange.Updated(updatedProject))
            }
        }
    }

    /**
     * Ignored while a request is in flight or when no edit has been made yet.
     */
    fun onSubmitClicked() {
        withState { state ->
            if (state.hasPendingRequest) return@withState
            val request = state.pendingUpdate ?: return@withState
            // A null name or null geofence list means that field was never edited and passes
            // validation; a name of "  " adds NameRequired and an explicitly emptied geofence list
            // adds GeofenceRequired.
            val formErrors: Set<ProjectValidationError> = setOfNotNull(
                ProjectValidationError.NameRequired.takeIf { request.name?.isBlank() == true },
                ProjectValidationError.CustomerRequired.takeIf { state.customer == null },
                ProjectValidationError.GeofenceRequired.takeIf { request.geofences?.isEmpty() == true }
            )
            if (formErrors.isNotEmpty()) {
                // Validation errors go into updateRequest as a failure, the same slot the use case
                // result uses, so the screen shows both the same way.
                setState { copy(updateRequest = FormValidationError(formErrors).failure()) }
                return@withState
            }
            // Each emitted result is written to updateRequest, where onEach watches for success.
            execute(updateProjectUseCase.execute(request)) { request ->
                copy(updateRequest = request)
            }
        }
    }

    /**
     * Opens a search limited to the employee's organization that excludes the current project; the
     * chosen WorkSiteProject comes back through the ProjectSearchParams handler into setProject.
     */
    fun onValueFieldClicked(valueFieldItemModel: ValueFieldModel, view: View) {
        withState { state ->
            when {
                (state.currentEmployee == null) -> Unit
                else -> {
                    val project = state.projectId
                    val params = ProjectSearchParams(
                        typeId = state.currentEmployee.organizationId,
                        includeArchived = false,
                        searchOnEmpty = false,
                        excludedProjIds = setOf(project)
                    )
                    store.showSnackbar(params)
                }
            }
        }
    }

    /**
     * Needs a loaded project; the Set<Int> result returns through the SelectionIdParcelable
     * handler into updateSelectedCostCodes.
     */
    fun onLocationClicked() {
        withState { state ->
            val currentProject = state.projectRequest.value as? ProjectDetail ?: return@withState
            val project = currentProject.project
            store.setSelection(
                state.selectedItems,
                SelectionIdParcelable(project.orgId),
            )
        }
    }

    fun onEmployeeSelectClicked() {
        withState { state ->
            when {
                (state.currentEmployee == null) -> Unit
                else -> {
                    val employee = state.currentEmployee
                    val filterByIds = employee.organizationId
                    // The current customer's id is preselected, giving an empty set when no
                    // customer is chosen; the result goes to updateCustomer.
                    val contractIds = setOfNotNull(state.customer?.id)
                    store.showError(SelectionState(filterByIds, false, contractIds))
                }
            }
        }
    }

    fun onWorkSiteClicked() {
        withState { state ->
            val task = state.currentEmployee ?: return@withState
            // The result returns under FlagKey and becomes managerIds through
            // updateSelectedEmployees.
            store.selectItems(
                task.organizationId,
                state.availableItems,
                FlagKey()
            )
        }
    }

    fun onScheduleClicked() {
        withState { state ->
            store.setFilters(state.labels, FlagParcelable())
        }
    }

    fun setMapState(mode: DeletionMode?) {
        setState { copy(deleteProjectOption = mode) }
    }

    fun onDeleteClicked() {
        withState { state ->
            when {
                (state.currentEmployee == null) -> Unit
                else -> store.showDialog(ProjectSelectionKey(state.currentEmployee.organizationId))
            }
        }

    }

    fun clearProjectError() {
        setState {
            // Removes only the ProjectRequired error and leaves any other failure in deleteRequest
            // as it is.
            val copy = copy(deleteRequest = deleteRequest.withoutError<StatefulModel<Int>, ProjectRequirement>(ProjectRequirement.ProjectRequired))
            return@setState copy
        }
    }

    fun onNameChanged(newName: String) {
        compoundUpdate { state, request ->
            when {
                (newName == state.projectName) -> state
                else -> {
                    val projectRequest1 = request.copy(name = newName)
                    // A non-blank name clears NameRequired, but a blank one adds no error here;
                    // that check happens only on submit.
                    val updateRequest = if (newName.isNotBlank()) {
                        state.updateRequest.withoutError<StatefulModel<Project>, ProjectValidationError>(
                            ProjectValidationError.NameRequired
                        )
                    } else {
                        state.updateRequest
                    }
                    state.copy(
                        pendingUpdate = projectRequest1,
                        updateRequest = updateRequest
                    )
                }
            }
        }
    }

    fun onEnabledChanged(isArchived: Boolean) {
        compoundUpdate { state, request ->
            val onEnabledChanged = request.copy(isArchived = isArchived)
            state.copy(pendingUpdate = onEnabledChanged)
        }
    }

    /**
     * Each handler is keyed by the class of the key passed to the store; set results treat null as
     * an empty set, and single-value results are dropped when null.
     */
    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler<SelectionState, Set<Customer>>(SelectionState::class) { updateCustomer(it.orEmpty()) }
        registry.registerResultHandler<ProjectSelectionKey, ProjectLocation>(ProjectSelectionKey::class) { it?.let(::onGeofenceAdded) }
        registry.registerResultHandler<GeofenceKey, ProjectLocation>(GeofenceKey::class) { it?.let(::onGeofenceUpdated) }
        registry.registerResultHandler<SelectionIdParcelable, Set<Int>>(SelectionIdParcelable::class) { updateSelectedCostCodes(it.orEmpty()) }
        registry.registerResultHandler<FlagParcelable, Set<EmployeeInfo>>(FlagParcelable::class) { updateWorkSiteIds(it.orEmpty()) }
        registry.registerResultHandler<FlagKey, Set<EmployeeInfo>>(FlagKey::class) { updateSelectedEmployees(it.orEmpty()) }
        registry.registerResultHandler<ProjectSearchParams, WorkSiteProject>(ProjectSearchParams::class) { it?.let(::setProject) }
    }

    private fun onGeofenceAdded(newGeofence: ProjectLocation) {
        compoundUpdate { state, request ->
            val address = newGeofence.address
            // A location whose address already exists is ignored; one with a null address is
            // always appended.
            if (address != null && state.assignments.any { it.address == address }) return@compoundUpdate state
            // The new list is built from state.assignments, not from the pending request's
            // geofences.
            state.copy(
                pendingUpdate = request.copy(geofences = state.assignments + newGeofence),
                updateRequest = state.updateRequest.withoutError<StatefulModel<Project>, ProjectValidationError>(ProjectValidationError.GeofenceRequired)
            )
        }
    }

    private fun onGeofenceUpdated(updatedGeofence: ProjectLocation) {
        val description = updatedGeofence.description
        // Passing true makes compoundUpdate fill geofences from assignments first, so the throw
        // fires only if they are still null after that.
        compoundUpdate(true) { state, request ->
            val geofences = request.geofences
                ?: throw IllegalArgumentException("Required value was null.")
            state.copy(
                pendingUpdate = request.copy(
                    geofences = geofences.map { if (it.description == description) updatedGeofence else it }
                )
            )
        }
    }

    private fun setProject(newProject: WorkSiteProject) {
        setState {
            copy(
                deleteRequest = deleteRequest.withoutError(ProjectRequirement.ProjectRequired),
                workSiteProject = newProject
            )
        }
    }

    fun onLoadClicked() {
        // Sends a forced assignment for the loaded project's org and id; the result lands in
        // deleteRequest, which onEach reports on success.
        withState { state: EditProjectState ->
            if (state.hasPendingRequest) return@withState
            val projectRequestItem = state.projectRequest.value as? ProjectDetail
            if (projectRequestItem == null) return@withState
            val project = projectRequestItem.project
            val useCase = deleteProjectUseCase.execute(
                ProjectRequest.Assignment.Forced(
                    project.orgId,
                    project.id
                )
            )
            execute(useCase) { deleteRequest ->
                copy(deleteRequest = deleteRequest)
            }
        }
    }

    private fun updateSelectedCostCodes(costCodeIds: Set<Int>) {
        compoundUpdate { state, request ->
            if (costCodeIds == state.selectedItems) return@compoundUpdate state
            state.copy(pendingUpdate = request.copy(costCodeIds = costCodeIds))
        }
    }

    private fun updateWorkSiteIds(employees: Set<EmployeeInfo>) {
        compoundUpdate { state, request ->
            val ids = employees.mapTo(LinkedHashSet(), EmployeeInfo::id)
            if (ids == state.labels) return@compoundUpdate state
            state.copy(pendingUpdate = request.copy(workerIds = ids))
        }
    }

    private fun updateCustomer(newCustomers: Set<Customer>) {
        // Only the first customer is used; an empty set yields null and clears customerId.
        val newCustomer = newCustomers.firstOrNull()
        compoundUpdate { prevState, request ->
            when {
                newCustomer == prevState.customer -> prevState
                newCustomer == null -> prevState.copy(
                    customer = null,
                    pendingUpdate = request.copy(customerId = null)
                )
                else -> prevState.copy(
                    customer = newCustomer,
                    pendingUpdate = request.copy(customerId = newCustomer.id),
                    updateRequest = prevState.updateRequest.withoutError<StatefulModel<Project>, ProjectValidationError>(
                        ProjectValidationError.CustomerRequired
                    )
                )
            }
        }
    }

    private fun updateSelectedEmployees(employees: Set<EmployeeInfo>) {
        compoundUpdate { state, request ->
            val employeeIds = employees.mapTo(LinkedHashSet(), EmployeeInfo::id)
            // The comparison is against availableItems, and the new ids are stored as managerIds.
            if (employeeIds == state.availableItems) return@compoundUpdate state
            state.copy(pendingUpdate = request.copy(managerIds = employeeIds))
        }
    }

    fun refreshProject() {
        // Skips the load when there is no employee, a value is already present, or a load is
        // running, so repeated onEach calls start at most one request.
        fun EditProjectState.refreshProject() {
            val currentEmployee = currentEmployee ?: return
            if (projectRequest.value != null || projectRequest is LoadingState) return
            val useCase = getProjectDetailUseCase.execute(
                currentEmployee.organizationId,
                projectId
            )
            execute(useCase) { projectRequest ->
                if (projectRequest is SuccessResult<*>) {
                    val projectDetail: ProjectDetail = projectRequest.value as ProjectDetail
                    var customer: Customer? = projectDetail.project.customer
                    val updateCustomerId = this.pendingUpdate?.customerId
                    // Keeps the user's pending customer choice across a reload: if the project
                    // holds customer 5 but the pending customerId is 7, state.customer stays as it
                    // was.
                    if (updateCustomerId != null && updateCustomerId != customer?.id) {
                        customer = this.customer
                    }
                    copy(
                        customer = customer,
                        projectRequest = projectRequest
                    )
                } else {
                    copy(projectRequest = projectRequest)
                }
            }
        }
        withState { state -> state.refreshProject() }
    }

    /**
     * Retries the reassign save on each resume unless the last attempt failed for lack of a chosen
     * project; setProject or clearProjectError removes that block.
     */
    fun validateOnResume() {
        withState { state: EditProjectState ->
            if (state.deleteRequest.findRequiredError() != null) return@withState
            saveProject()
        }
    }

    fun deleteGeofence(geofence: ProjectLocation) {
        // Opens the geofence editor keyed by description; the edited location returns through the
        // GeofenceKey handler into onGeofenceUpdated.
        store.updateSchedule(geofence, GeofenceKey(geofence.description))
    }

    fun onGeofenceEdited(geofence: ProjectLocation) {
        val description = geofence.description
        compoundUpdate(true) { state, request ->
            val updateRequest = request.copy(
                geofences = (request.geofences
                    ?: throw IllegalArgumentException("Required value was null.")).filterNot { it.description == description }
            )
            state.copy(pendingUpdate = updateRequest)
        }
    }

    private fun EditProjectState.buildProjectUpdate(): ProjectRequest.Assignment.Reassign? {
        val formErrors: Set<ProjectRequirement> = setOfNotNull(
            ProjectRequirement.ProjectRequired.takeIf { workSiteProject == null }
        )
        // The thrown error is caught by saveProject and stored in deleteRequest, where
        // findRequiredError detects it.
        if (formErrors.isNotEmpty()) throw FormValidationError(formErrors)
        val project = (projectRequest.value as? ProjectDetail)?.project
        if (project == null) timber.log.Timber.d(IllegalStateException("EditProjectState.project is null"))
        // With no loaded project, the method logs and returns null, and saveProject then does
        // nothing.
        project ?: return null
        val workSiteProject = checkNotNull(workSiteProject) { "EditProjectState.workSiteProject is null" }
        return ProjectRequest.Assignment.Reassign(
            orgId = project.orgId,
            projectId = project.id,
            substituteProjectId = workSiteProject.projectInfo.id,
            substituteWorkSiteId = workSiteProject.workSite.id
        )
    }

    // Non-null when the failure is a form validation error that requires a project.
    private fun StatefulModel<*>?.findRequiredError(): Int? {
        val error = (this as? FailResult<*>)?.error as? FormValidationError
        // Returns 0 as a marker, and only for a FailResult whose FormValidationError contains
        // ProjectRequired.
        return if (error != null && error.results.contains(ProjectRequirement.ProjectRequired)) 0 else null
    }

    private fun saveProject() {
        withState { state ->
            val updateResult = runCatching {
                state.buildProjectUpdate()
            }
            // Any exception from building the request, including validation, is stored as a
            // FailResult in deleteRequest.
            updateResult.exceptionOrNull()?.also { error ->
                setState {
                    copy(deleteRequest = FailResult(error))
                }
                return@withState
            }
            val updateRequest = updateResult.getOrNull() ?: return@withState
            // The in-flight check comes after building, so a missing project is reported even
            // while a request is running.
            if (state.hasPendingRequest) return@withState
            val deleteUseCase = deleteProjectUseCase.execute(updateRequest)
            execute(deleteUseCase) { rsp ->
                copy(deleteRequest = rsp)
            }
        }
    }

    // Applies an edit to the pending update request, starting from the loaded project when none exists yet.
    private fun compoundUpdate(
        includeGeofences: Boolean = false,
        function: (EditProjectState, ProjectRequest.UpdateRequest) -> EditProjectState
    ) {
        setState {
            // With no loaded project, every edit is dropped and the state is returned unchanged.
            val projectRequestItem = projectRequest.value as? ProjectDetail ?: return@setState this
            val project = projectRequestItem.project
            // The first edit builds a request from the project's org and id; later edits reuse it.
            // With includeGeofences set and geofences still null, they are copied from
            // assignments, so geofence edits always start from the full current list.
            val initialUpdate = when (val pendingUpdate = pendingUpdate) {
                null -> ProjectRequest.UpdateRequest(
                    orgId = project.orgId,
                    projectId = project.id,
                    geofences = assignments.takeIf { includeGeofences }
                )
                else -> if (!includeGeofences || pendingUpdate.geofences != null) {
                    pendingUpdate
                } else {
                    pendingUpdate.copy(geofences = assignments)
                }
            }
            function(this, initialUpdate)
        }
    }

    /**
     * Leaves the screen through the store.
     */
    fun navigateBack() = store.showNone()

    /**
     * Lets the shared factory create this view model by its class.
     */
    companion object : AbstractViewModelFactory(EditProjectViewModel::class)
}
