/*
 * Drives the create-project form: every change is a copy of CreateProjectState made inside
 * setState, and the public on* methods read the latest state through withState before asking the
 * navigator to open a picker. Picker results come back through the handlers registered in
 * registerResults, each keyed by a result key class, and each replaces one field of the draft
 * content. The employee cache stream keeps currentEmployee up to date and rebuilds the draft when
 * the organization changes. Creating converts the draft to a request; a conversion error or the
 * call's outcome lands in createRequest, and a success result sends the created project to
 * navigator.showData.
 */
package app.createproject

import app.access.Employee
import app.access.EmployeeInfo
import app.activity.ProjectLocation
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.auth.model.withoutError
import app.auth.storage.EmployeeCache
import app.chart.format.SchedulingView
import app.forms.SelectionIdParcelable
import app.forms.SelectionState
import app.injection.TimeCardActionUseCase
import app.activity.Project
import app.model.Customer
import app.projects.ui.FlagKey
import app.projects.ui.FlagParcelable
import app.projects.ui.GeofenceKey
import app.projects.ui.NewProjectContent
import app.projects.ui.ProjectSelectionKey
import app.projects.ui.ProjectValidationError
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry

class CreateProjectViewModel(
    initialState: CreateProjectState,
    employeeCache: EmployeeCache,
    private val createProject: TimeCardActionUseCase,
    private val navigator: SchedulingView
) : BaseViewModel<CreateProjectState>(initialState) {

    init {
        // Each value from employeeCache.valueChanges() is combined with the current state through
        // withCurrentEmployee.
        observeState(employeeCache.valueChanges(), ::withCurrentEmployee)
        // Reacts to createRequest values; only a SuccessResult navigates, and other results are
        // left in state.
        onEach(CreateProjectState::createRequest) { result ->
            if (result is SuccessResult<*>) {
                navigator.showData(result.value!!)
            }
        }
    }

    companion object : AbstractViewModelFactory(CreateProjectViewModel::class)

    /**
     * Exposes the navigator as the base class's store.
     */
    override val store: SchedulingView
        get() = navigator

    override fun registerResults(registry: FragmentResultRegistry) {
        // Set-typed results fall back to an empty set when null, so a null result clears that
        // selection; null location results are ignored.
        registry.registerResultHandler<SelectionState, Set<Customer>>(SelectionState::class) { onCustomersSelected(it.orEmpty()) }
        registry.registerResultHandler<ProjectSelectionKey, ProjectLocation>(ProjectSelectionKey::class) { it?.let(::onGeofenceAdded) }
        registry.registerResultHandler<GeofenceKey, ProjectLocation>(GeofenceKey::class) { it?.let(::onGeofenceUpdated) }
        registry.registerResultHandler<SelectionIdParcelable, Set<Int>>(SelectionIdParcelable::class) { onCostCodesChanged(it.orEmpty()) }
        registry.registerResultHandler<FlagParcelable, Set<EmployeeInfo>>(FlagParcelable::class) { onEmployeesSelected(it.orEmpty()) }
        registry.registerResultHandler<FlagKey, Set<EmployeeInfo>>(FlagKey::class) { onEmployeesRemoved(it.orEmpty()) }
    }

    private fun withCurrentEmployee(state: CreateProjectState, currentEmployee: Employee): CreateProjectState {
        // When the employee belongs to a different organization than the draft, the draft is
        // rebuilt from just that organization id and the current name, and createRequest is reset.
        // For example, a draft with orgId 5 and an employee of org 7 yields content for org 7 that
        // keeps the name. Otherwise only currentEmployee is replaced.
        return if (currentEmployee.organizationId != state.content.orgId) {
            CreateProjectState(
                NewProjectContent(currentEmployee.organizationId, state.content.name),
                currentEmployee,
                EmptyItemModel,
            )
        } else {
            state.copy(currentEmployee = currentEmployee)
        }
    }

    fun onViewEmployee() {
        withState(::navigateToEmployee)
    }

    private fun navigateToEmployee(state: CreateProjectState) {
        // Nothing opens until an employee has arrived from the cache, since the organization id
        // comes from it.
        if (state.currentEmployee == null) return
        navigator.showDialog(ProjectSelectionKey(state.currentEmployee.organizationId))
    }

    fun onCreateProject() {
        withState(::submitProjectRequest)
    }

    private fun submitProjectRequest(state: CreateProjectState) {
        // toRequest can throw; runCatching turns that into a FailResult in createRequest instead
        // of starting the create call.
        runCatching { state.content.toRequest() }
            .onSuccess { request ->
                execute(createProject.create(request)) { withCreateRequest(it) }
            }
            .onFailure { setState { withError(it) } }
    }

    private fun CreateProjectState.withError(error: Throwable) = copy(createRequest = FailResult(error))

    private fun CreateProjectState.withCreateRequest(use: StatefulModel<Project>) = copy(createRequest = use)

    private fun onCostCodesChanged(costCodeIds: Set<Int>) {
        setState { withCostCodes(costCodeIds) }
    }

    private fun CreateProjectState.withCostCodes(costCodeIds: Set<Int>) = copy(content = content.copy(costCodeIds = costCodeIds))

    private fun onEmployeesSelected(employees: Set<EmployeeInfo>) {
        setState { withEmployees(employees) }
    }

    /**
     * Replaces workerIds with the ids of the picked employees rather than merging; picking ids 3
     * and 9 yields {3, 9}.
     */
    private fun CreateProjectState.withEmployees(employees: Set<EmployeeInfo>) =
        copy(content = content.copy(workerIds = employees.mapTo(mutableSetOf()) { it.id }))

    private fun onEmployeesRemoved(employees: Set<EmployeeInfo>) {
        setState { withoutEmployees(employees) }
    }

    /**
     * Replaces managerIds with the ids of the returned employees; an empty result leaves no
     * manager ids.
     */
    private fun CreateProjectState.withoutEmployees(employees: Set<EmployeeInfo>) =
        copy(content = content.copy(managerIds = employees.mapTo(mutableSetOf()) { it.id }))

    private fun onCustomersSelected(selected: Set<Customer>) {
        setState { withCustomer(selected) }
    }

    /**
     * Only the first customer in the set's iteration order is kept. Choosing one clears the
     * CustomerRequired error, while an empty selection unsets the customer and leaves existing
     * errors.
     */
    private fun CreateProjectState.withCustomer(selected: Set<Customer>): CreateProjectState {
        return if (selected.isNotEmpty()) {
            copy(
                content = content.copy(customer = selected.first()),
                createRequest = createRequest.withoutError(ProjectValidationError.CustomerRequired)
            )
        } else {
            copy(content = content.copy(customer = null))
        }
    }

    private fun onGeofenceAdded(newGeofence: ProjectLocation) {
        setState { withGeofenceAdded(newGeofence) }
    }

    /**
     * A geofence with a null address is always appended, and a duplicate address returns this
     * unchanged. Appending clears the GeofenceRequired error.
     */
    private fun CreateProjectState.withGeofenceAdded(newGeofence: ProjectLocation): CreateProjectState {
        val address = newGeofence.address
        // A geofence whose address is already listed is not added again
        return if (address != null && content.geofences.any { it.address == address }) {
            this
        } else {
            copy(
                content = content.copy(geofences = content.geofences + newGeofence),
                createRequest = createRequest.withoutError(ProjectValidationError.GeofenceRequired)
            )
        }
    }

    private fun onGeofenceUpdated(updatedGeofence: ProjectLocation) {
        setState { withGeofenceUpdated(updatedGeofence.description, updatedGeofence) }
    }

    /**
     * Matches by description, so every entry with that description is replaced and the description
     * acts as the key; with no match the list is unchanged.
     */
    private fun CreateProjectState.withGeofenceUpdated(description: String, updatedGeofence: ProjectLocation): CreateProjectState {
        val newList = content.geofences.map { if (it.description == description) updatedGeofence else it }
        return copy(content = content.copy(geofences = newList))
    }

    fun deleteGeofence(geofence: ProjectLocation) {
        // The GeofenceKey result comes back through the handler registered for GeofenceKey, which
        // calls onGeofenceUpdated.
        navigator.updateSchedule(geofence, GeofenceKey(geofence.description))
    }

    fun navigateBack() = navigator.showNone()

    fun removeGeofence(geofence: ProjectLocation) {
        setState { withoutGeofence(geofence) }
    }

    private fun CreateProjectState.withoutGeofence(geofence: ProjectLocation): CreateProjectState {
        // Drops every geofence sharing the given description, not just one entry.
        val location = content.geofences.filter { it.description != geofence.description }
        return copy(content = content.copy(geofences = location))
    }

    fun onSelectCustomer() {
        withState(::requestCustomerSelection)
    }

    private fun requestCustomerSelection(state: CreateProjectState) {
        // Without a current employee this returns without navigating.
        if (state.currentEmployee == null) return
        navigator.setSelection(state.content.costCodeIds, SelectionIdParcelable(state.currentEmployee.organizationId))
    }

    fun onSelectCostCodes() {
        withState(::requestCostCodes)
    }

    private fun requestCostCodes(state: CreateProjectState) {
        if (state.currentEmployee == null) return
        navigator.showError(
            SelectionState(
                state.currentEmployee.organizationId,
                false,
                setOf(state.content.customer?.id)
            )
        )
    }

    fun onSelectEmployees() {
        withState(::requestEmployees)
    }

    private fun requestEmployees(state: CreateProjectState) {
        navigator.selectItems(
            state.currentEmployee?.organizationId ?: return,
            state.content.managerIds,
            FlagKey()
        )
    }

    fun onSelectEmployeeList() {
        withState(::requestEmployeeList)
    }

    private fun requestEmployeeList(state: CreateProjectState) {
        // Unlike the other pickers, this one runs without a current employee; its FlagParcelable
        // result is handled by onEmployeesSelected.
        navigator.setFilters(state.content.workerIds, FlagParcelable())
    }

    fun onNameChanged(newName: String) {
        setState { withName(newName) }
    }

    private fun CreateProjectState.withName(newName: String): CreateProjectState {
        // Returns the same state when the name is unchanged. An empty name keeps any existing
        // errors, while a non-empty one clears NameRequired; typing "A" over an empty name removes
        // that error.
        return if (newName == content.name) this else copy(
            content = content.copy(name = newName),
            createRequest = if (newName.length == 0) createRequest else createRequest.withoutError(ProjectValidationError.NameRequired)
        )
    }
}
