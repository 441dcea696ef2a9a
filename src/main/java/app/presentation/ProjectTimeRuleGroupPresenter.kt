/*
 * Holds the screen state for one project time rule group and turns user edits into a single
 * pending update request. Each editing call runs a reducer that starts from the existing pending
 * `TimeRuleAction.Update`, or a new one built from the signed-in employee's organization and this
 * group's id, then copies in one field, so edits pile up until save. Saving validates the state,
 * sends the pending update and stores the result back into the state. Loading, deletion and picker
 * navigation all read the current employee from state and do nothing while none is known. Result
 * handlers registered with the fragment registry feed picker selections into the same reducers.
 */
package app.presentation

import app.access.Employee
import app.access.EmployeeDetails
import app.access.EmployeeInfo
import app.model.ProjectInfo
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.auth.model.toSerializableSet
import app.auth.model.withoutError
import app.auth.storage.EmployeeCache
import app.cache2.Update
import app.forms.CostCodeExclusion
import app.forms.MarkerState
import app.model.CostCode
import app.rulegroup.models.FlagData
import app.rulegroup.models.RuleGroupValidationError
import app.rulegroup.usecases.DeleteProjectTimeRuleGroup
import app.rulegroup.usecases.GetProjectTimeRuleGroupDetails
import app.rulegroup.usecases.UpdateProjectTimeRuleGroupDetails
import app.ui.dialog.Navigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import com.elvotec.core.presentation.model.FormValidationError
import rulegroups.ProjectTimeRules
import rulegroups.TimeRuleAction

/**
 * State flows one way: public calls go through `setState` or `withState`, private reducers return
 * a copied `ProjectTimeRuleGroupDetailsState`, and async use cases write their results back with
 * `execute`.
 */
class ProjectTimeRuleGroupPresenter(
    initialState: ProjectTimeRuleGroupDetailsState,
    private val getProjectTimeRuleGroupDetails: GetProjectTimeRuleGroupDetails,
    private val updateProjectTimeRuleGroupDetails: UpdateProjectTimeRuleGroupDetails,
    private val deleteProjectTimeRuleGroup: DeleteProjectTimeRuleGroup,
    employeeCache: EmployeeCache,
    private val navigator: Navigator,
) : BaseViewModel<ProjectTimeRuleGroupDetailsState>(initialState) {
    /**
     * The navigator serves as the store, so `resetState` and the picker calls all go through the
     * same object.
     */
    override val store get() = navigator

    companion object : AbstractViewModelFactory(
        ProjectTimeRuleGroupPresenter::class
    )

    /**
     * The subscription and the observer are registered once per presenter, so every employee
     * change and every `fetchRequest` change passes through these handlers for its whole lifetime.
     */
    init {
        // A different account starts over from the initial state of this group.
        employeeCache.observe().streamSubscribe {
            // On the first emission `currentEmployee` is still null, so this takes the copy
            // branch; only a later emission with a different `infoId` counts as a switch.
            if (currentEmployee != null && currentEmployee.infoId != it.infoId) {
                // For example, with employee A loaded and employee B emitted, this drops all
                // pending edits and request results, keeping only the group id and B.
                ProjectTimeRuleGroupDetailsState(
                    projectTimeRuleGroupId = projectTimeRuleGroupId,
                    currentEmployee = it
                )
            } else {
                // When the same account is re-emitted, only the employee object is refreshed and
                // any pending edits are kept.
                copy(currentEmployee = it)
            }
        }
        /**
         * Reloads whenever `fetchRequest` becomes `EmptyItemModel`, so setting that value anywhere
         * in state triggers a new fetch.
         */
        observeValue(ProjectTimeRuleGroupDetailsState::fetchRequest) { result ->
            if (result is EmptyItemModel) {
                reloadGroup()
            }
        }
    }


    /**
     * Reports completion to the navigator only when the last update or delete succeeded; a failed
     * or untouched request reports false.
     */
    override fun resetState() {
        withState { state ->
            navigator.setCompleted(
                state.updateRequest is SuccessResult<*> || state.deleteRequest is SuccessResult<*>
            )
        }
    }


    /**
     * Selecting a target goes through `withDrivingTimeTarget` on the update, while a field change
     * below writes `assignNonProjectTimeTarget` directly.
     */
    fun onAllocationTargetSelected(target: ProjectTimeRules.AssignmentTarget) {
        setState { reduceAllocationTarget(target) }
    }

    fun onAllocationTargetChanged(target: ProjectTimeRules.AssignmentTarget) {
        setState { reduceAllocationTargetFieldChange(target) }
    }

    fun onDeleteRequested() {
        withState { setDeleteRequest(it) }
    }

    /**
     * Each picker result type is routed to its own handler, which then folds the selection into
     * `pendingUpdate`.
     */
    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler(MarkerState::class, ::onWorkersSelected)
        registry.registerResultHandler(FlagData::class, ::onProjectsSelected)
        registry.registerResultHandler(CostCodeExclusion::class, ::onCostCodeSelected)
    }

    /**
     * Returns silently without an employee, because the delete action needs the organization id.
     */
    private fun setDeleteRequest(state: ProjectTimeRuleGroupDetailsState) {
        val employee = state.currentEmployee ?: return
        val ruleGroupId = state.projectTimeRuleGroupId
        // The result, in progress, success or failure, lands in `deleteRequest`, which
        // `resetState` checks for success.
        deleteProjectTimeRuleGroup.execute(TimeRuleAction.Delete(employee.organizationId, ruleGroupId)).execute {
            copy(deleteRequest = it)
        }
    }

    fun reloadGroup() {
        withState { fetch(it) }
    }

    /**
     * Without a current employee no request is sent; the employee subscription supplies one later.
     */
    private fun fetch(state: ProjectTimeRuleGroupDetailsState) {
        val employee = state.currentEmployee ?: return
        val ruleGroupId = state.projectTimeRuleGroupId
        // Passing the `fetchRequest` property lets `execute` tie this request to that field of the
        // state.
        getProjectTimeRuleGroupDetails.execute(employee.organizationId, ruleGroupId)
            .execute(ProjectTimeRuleGroupDetailsState::fetchRequest) {
                copy(fetchRequest = it)
            }
    }

    fun openGroupDetails() {
        withState(::onOpenGroupDetails)
    }

    fun onOpenProjectPicker() {
        withState(::navigateToProjectPicker)
    }

    private fun onOpenGroupDetails(state: ProjectTimeRuleGroupDetailsState) {
        val employee = state.currentEmployee ?: return
        navigator.openGroup(employee.organizationId)
    }

    /**
     * The picker receives the projects from the current details with nulls removed, in their
     * original order thanks to the `LinkedHashSet`, as a serializable set.
     */
    private fun navigateToProjectPicker(state: ProjectTimeRuleGroupDetailsState) {
        val employee = state.currentEmployee ?: return
        navigator.openProjectPicker(
            organizationId = employee.organizationId,
            projects = state.toDetails().projects
                .filterNotNullTo(LinkedHashSet())
                .toSerializableSet(),
            checkedState = FlagData()
        )
    }

    private fun onCostCodeSelected(costCode: CostCode) {
        setState { withCostCode(costCode) }
    }

    /**
     * Sets the driving cost code to an explicit assignment of the chosen code. Like every reducer
     * here, it sets `pendingUpdate` to null when no employee is known, which discards earlier
     * edits.
     */
    private fun ProjectTimeRuleGroupDetailsState.withCostCode(
        costCode: CostCode
    ): ProjectTimeRuleGroupDetailsState = copy(
        pendingUpdate = currentEmployee?.let { employee ->
            (pendingUpdate ?: TimeRuleAction.Update(
                employee.organizationId,
                projectTimeRuleGroupId
            ))
                .copy(
                    drivingCostCode = Update.Assign(costCode)
                )
        }
    )

    /**
     * A non-empty selection clears the employee-required error right away, so a failed save's
     * message disappears once workers are picked.
     */
    private fun onWorkersSelected(workers: Set<EmployeeInfo>) {
        if (workers.isNotEmpty()) {
            setState {
                val request = updateRequest.withoutError(RuleGroupValidationError.EmployeeRequired)
                copy(
                    updateRequest = request
                )
            }
        }
        setState { withWorkers(workers) }
    }

    /**
     * An empty set leaves `updateRequest` unchanged, so an existing employee-required error stays
     * visible.
     */
    private fun ProjectTimeRuleGroupDetailsState.withWorkers(set: Set<EmployeeInfo>): ProjectTimeRuleGroupDetailsState =
        copy(
            updateRequest = if (set.isNotEmpty()) {
                updateRequest.withoutError(RuleGroupValidationError.EmployeeRequired)
            } else updateRequest,
            pendingUpdate = currentEmployee?.let { employee ->
                (pendingUpdate ?: TimeRuleAction.Update(
                    employee.organizationId,
                    projectTimeRuleGroupId
                ))
                    .copy(
                        workers = set
                    )
            }
        )

    private fun onProjectsSelected(projectIds: Set<ProjectInfo>) {
        setState { withProjects(projectIds) }
    }

    /**
     * The selected projects replace the excluded project list in the pending update; they are not
     * merged with earlier choices.
     */
    private fun ProjectTimeRuleGroupDetailsState.withProjects(projectIds: Set<ProjectInfo>): ProjectTimeRuleGroupDetailsState =
        copy(
            pendingUpdate = currentEmployee?.let { employee ->
                (pendingUpdate ?: TimeRuleAction.Update(
                    employee.organizationId,
                    projectTimeRuleGroupId
                ))
                    .copy(
                        excludedProjectTimeProjects = projectIds
                    )
            }
        )

    fun onSaveClicked() {
        withState(::saveAssignments)
    }

    fun onOpenWorkerPicker() {
        withState(::navigateToWorkerPicker)
    }

    fun setAllowTeamMembersToCreateProjects(allow: Boolean) {
        setState { withAllowEdit(allow) }
    }

    fun setDrivingCostCodeEnabled(enabled: Boolean) {
        setState { withDrivingCostCodeEnabled(enabled) }
    }

    fun setMode(mode: ProjectTimeRules.ProjectTimeMode) {
        setState { withMode(mode) }
    }

    fun setRequireCostCodes(required: Boolean) {
        setState { withRequireCostCodes(required) }
    }

    fun setRequireCostCodesOnClockOut(required: Boolean) {
        setState { withRequireCostCodesOnClockOut(required) }
    }

    fun setRequireProjects(required: Boolean) {
        setState { withRequireProjects(required) }
    }

    fun setName(name: String) {
        setState { withName(name) }
    }

    private fun ProjectTimeRuleGroupDetailsState.reduceAllocationTarget(allocationTarget: ProjectTimeRules.AssignmentTarget) =
        copy(
            pendingUpdate = currentEmployee?.let { employee ->
                (pendingUpdate ?: TimeRuleAction.Update(
                    employee.organizationId,
                    projectTimeRuleGroupId
                ))
                    .withDrivingTimeTarget(allocationTarget)
            }
        )

    /**
     * Writes the non-project time target and leaves the driving time target untouched.
     */
    private fun ProjectTimeRuleGroupDetailsState.reduceAllocationTargetFieldChange(allocationTarget: ProjectTimeRules.AssignmentTarget) =
        copy(
            pendingUpdate = currentEmployee?.let { employee ->
                (pendingUpdate ?: TimeRuleAction.Update(
                    employee.organizationId,
                    projectTimeRuleGroupId
                ))
                    .copy(
                        assignNonProjectTimeTarget = allocationTarget
                    )
            }
        )

    /**
     * Current workers come from `requestSet`. Employee ids from the fetched response are passed
     * only when the group is the organization default; otherwise an empty set is sent. This call
     * does not check for a current employee.
     */
    private fun navigateToWorkerPicker(state: ProjectTimeRuleGroupDetailsState) {
        navigator.openWorkerAssignments(
            state.requestSet,
            state.fetchResponse?.employees?.mapTo(LinkedHashSet(), EmployeeDetails::id)
                ?.takeIf { state.fetchResponse?.projectTimeRuleGroup?.isOrganizationDefault == true }
                ?: emptySet(),
            MarkerState()
        )

    }

    /**
     * Validation runs on the state captured by `withState`, so edits made after the click are not
     * seen by this save.
     */
    private fun saveAssignments(state: ProjectTimeRuleGroupDetailsState) {
        // Returns when `isUnchanged` is true, so no request or validation error is produced.
        if (state.isUnchanged) return
        // With an empty name and an empty `requestSet`, both errors go into this set and are
        // reported together in a single `FailResult`.
        val validationErrors = setOfNotNull(
            RuleGroupValidationError.NameRequired.takeUnless { state.name.isNotEmpty() },
            RuleGroupValidationError.EmployeeRequired.takeUnless { state.requestSet.isNotEmpty() }
        )
        if (validationErrors.isNotEmpty()) {
            setState { copy(updateRequest = FailResult(FormValidationError(validationErrors))) }
            return
        }

        // Passing validation with no pending update still sends nothing, for example when no
        // employee was known while editing.
        val updates = state.pendingUpdate ?: return
        // For the organization default group the selected workers are sent as they are; for any
        // other group `workers` is replaced by `state.ruleSet`.
        val isOrgDefault = state.fetchResponse?.projectTimeRuleGroup?.isOrganizationDefault == true
        updateProjectTimeRuleGroupDetails.execute(
            updates.copy(
                workers = when {
                    isOrgDefault -> updates.workers
                    else -> state.ruleSet
                },
            )
        ).execute {
            // On success the pending edits are cleared and the result is also written to
            // `fetchRequest`; on failure the submitted edits are kept pending and `fetchRequest`
            // is left unchanged.
            copy(
                pendingUpdate = if (it is SuccessResult<*>) null else updates,
                fetchRequest = if (it is SuccessResult<*>) it else fetchRequest,
                updateRequest = it
            )
        }
    }

    /**
     * Any name edit clears the name-required error, even when the new name is empty;
     * `saveAssignments` checks the name again.
     */
    private fun ProjectTimeRuleGroupDetailsState.withName(name: String): ProjectTimeRuleGroupDetailsState {
        return copy(
            pendingUpdate = currentEmployee?.let { employee ->
                (pendingUpdate ?: TimeRuleAction.Update(
                    employee.organizationId,
                    projectTimeRuleGroupId
                ))
                    .copy(
                        name = name
                    )
            },
            updateRequest = updateRequest.withoutError(RuleGroupValidationError.NameRequired)
        )
    }

    /**
     * Goes through `withRequireTeamMembersToAssignTimeToProjects` on the update instead of a plain
     * copy of one field.
     */
    private fun ProjectTimeRuleGroupDetailsState.withRequireProjects(required: Boolean): ProjectTimeRuleGroupDetailsState {
        return copy(
            pendingUpdate = currentEmployee?.let { employee ->
                (pendingUpdate ?: TimeRuleAction.Update(
                    employee.organizationId,
                    projectTimeRuleGroupId
                ))
                    .withRequireTeamMembersToAssignTimeToProjects(required)
            }
        )
    }

    private fun ProjectTimeRuleGroupDetailsState.withRequireCostCodesOnClockOut(required: Boolean): ProjectTimeRuleGroupDetailsState {
        return copy(
            pendingUpdate = currentEmployee?.let { employee ->
                (pendingUpdate ?: TimeRuleAction.Update(
                    employee.organizationId,
                    projectTimeRuleGroupId
                ))
                    .copy(
                        requireTeamMembersToAssignTimeToCostCodesOnClockOut = required
                    )
            }
        )
    }

    private fun ProjectTimeRuleGroupDetailsState.withRequireCostCodes(required: Boolean): ProjectTimeRuleGroupDetailsState {
        return copy(
            pendingUpdate = currentEmployee?.let { employee ->
                (pendingUpdate ?: TimeRuleAction.Update(
                    employee.organizationId,
                    projectTimeRuleGroupId
                ))
                    .copy(
                        requireTeamMembersToAssignTimeToCostCodes = required
                    )
            }
        )
    }

    private fun ProjectTimeRuleGroupDetailsState.withMode(mode: ProjectTimeRules.ProjectTimeMode): ProjectTimeRuleGroupDetailsState {
        return copy(
            pendingUpdate = currentEmployee?.let { employee ->
                (pendingUpdate ?: TimeRuleAction.Update(
                    employee.organizationId,
                    projectTimeRuleGroupId
                ))
                    .copy(
                        mode = mode
                    )
            }
        )
    }

    /**
     * Enabling seeds `drivingCostCode` from the current details through `Update.of`, and disabling
     * sets it to `Update.Empty`, so the flag and the code are always changed together.
     */
    private fun ProjectTimeRuleGroupDetailsState.withDrivingCostCodeEnabled(enabled: Boolean): ProjectTimeRuleGroupDetailsState {
        return copy(
            pendingUpdate = currentEmployee?.let { employee ->
                (pendingUpdate ?: TimeRuleAction.Update(
                    employee.organizationId,
                    projectTimeRuleGroupId
                ))
                    .copy(
                        enableDrivingCostCode = enabled,
                        drivingCostCode = if (enabled) Update.of(toDetails().drivingCostCode) else Update.Empty
                    )
            }
        )
    }

    /**
     * Backs `setAllowTeamMembersToCreateProjects`; like the other reducers, it does nothing to
     * validation state.
     */
    private fun ProjectTimeRuleGroupDetailsState.withAllowEdit(allow: Boolean): ProjectTimeRuleGroupDetailsState {
        return copy(
            pendingUpdate = currentEmployee?.let { employee ->
                (pendingUpdate ?: TimeRuleAction.Update(
                    employee.organizationId,
                    projectTimeRuleGroupId
                ))
                    .copy(
                        allowTeamMembersToCreateProjects = allow
                    )
            }
        )
    }
}
