/*
 * Drives the form that creates a project-time rule group. Each setter reduces state by copying
 * createAction, and validateForm checks name and workers before running the create use case.
 * Screens opened through the navigator return projects, workers or a cost code through registered
 * result handlers. The current employee comes from EmployeeCache and gates most edits, which apply
 * only when that employee has an organization id. A successful create request marks the router as
 * completed.
 */
package app.presentation

import app.access.Employee
import app.access.EmployeeInfo
import app.model.ProjectInfo
import app.auth.model.FailResult
import app.auth.model.SetParcel
import app.auth.model.SuccessResult
import app.auth.model.withoutError
import app.auth.storage.EmployeeCache
import app.forms.CostCodeExclusion
import app.forms.MarkerState
import app.model.CostCode
import app.rulegroup.models.FlagData
import app.rulegroup.models.RuleGroupValidationError
import app.rulegroup.usecases.CreateProjectTimeRuleGroupDetails
import app.ui.dialog.Navigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import com.elvotec.core.presentation.model.FormValidationError
import rulegroups.ProjectTimeRules.AssignmentTarget
import rulegroups.ProjectTimeRules.ProjectTimeMode

class ProjectTimeRuleGroupViewModel(
    initialState: CreateProjectTimeRuleGroupDetailsState,
    private val createProjectTimeRuleGroupDetails: CreateProjectTimeRuleGroupDetails,
    employeeCache: EmployeeCache,
    navigator: Navigator,
) : BaseViewModel<CreateProjectTimeRuleGroupDetailsState>(
    initialState
) {

    override val store: Navigator = navigator
    private val router get() = store

    /** Runs [block] on the current state. */
    private fun withStateOf(block: CreateProjectTimeRuleGroupDetailsState.() -> Unit) = withState { it.block() }

    init {
        // Every employee emission is merged into state through withSubscription.
        observeState(employeeCache.observeEmployee(), ::withSubscription)
        // Completion is signalled as soon as createRequest becomes a SuccessResult, whichever call
        // produced it.
        observeProperty(CreateProjectTimeRuleGroupDetailsState::createRequest) {
            if (it is SuccessResult) {
                router.setCompleted(true)
            }
        }
    }

    /**
     * The name changes only when there is an organization id, but the NameRequired error is
     * cleared either way, so editing hides the message set by validateForm.
     */
    fun setName(name: String) = reduce {
        copy(
            createAction = currentEmployee?.organizationId?.let {
                createAction.copy(name = name)
            } ?: createAction,
            createRequest = createRequest.withoutError(RuleGroupValidationError.NameRequired),
        )
    }

    /**
     * Sets the flag through the action's withRequireTeamMembersToAssignTimeToProjects helper
     * rather than a plain copy, and only when the current employee has an organization id.
     */
    fun setIsEnabled(isEnabled: Boolean) = reduce {
            copy(
                createAction = currentEmployee?.organizationId?.let {
                    createAction.withRequireTeamMembersToAssignTimeToProjects( isEnabled)
                } ?: createAction
            )

    }

    fun setRequireTeamMembersToAssignTimeToCostCodesOnClockOut(isEnabled: Boolean) = reduce {
        copy(
            createAction = currentEmployee?.organizationId?.let {
                createAction.copy(requireTeamMembersToAssignTimeToCostCodesOnClockOut = isEnabled)
            } ?: createAction
        )
    }



    fun setRequireTeamMembersToAssignTimeToCostCodes(isEnabled: Boolean) = reduce {
        copy(
            createAction = currentEmployee?.organizationId?.let {
                createAction.copy(requireTeamMembersToAssignTimeToCostCodes = isEnabled)
            } ?: createAction
        )
    }

    fun setMode(mode: ProjectTimeMode) = reduce {
        copy(
            createAction = currentEmployee?.organizationId?.let {
                createAction.copy(mode = mode)
            } ?: createAction
        )
    }

    fun setEnableDrivingCostCode(isEnabled: Boolean) = reduce {
        copy(
            createAction = currentEmployee?.organizationId?.let {
                createAction.copy(enableDrivingCostCode = isEnabled)
            } ?: createAction
        )
    }


    fun setAllowTeamMembersToCreateProjects(isEnabled: Boolean) = reduce {
        copy(
            createAction = currentEmployee?.organizationId?.let {
                createAction.copy(allowTeamMembersToCreateProjects = isEnabled)
            } ?: createAction
        )
    }

    /**
     * The chosen target is stored as assignNonProjectTimeTarget.
     */
    fun selectAllocationTarget(allocationTarget: AssignmentTarget) {
        reduce { selectAllocationTargetState(allocationTarget) }
    }

    /**
     * The target is passed to the action's withDrivingTimeTarget helper.
     */
    fun appendAllocationTarget(allocationTarget: AssignmentTarget) {
        reduce { appendAllocationTargetState(allocationTarget) }
    }

    private fun CreateProjectTimeRuleGroupDetailsState.appendAllocationTargetState(allocationTarget: AssignmentTarget): CreateProjectTimeRuleGroupDetailsState {
        return copy(
            createAction = currentEmployee?.organizationId?.let {
                createAction.withDrivingTimeTarget(allocationTarget)
            } ?: createAction
        )
    }

    /**
     * Opens the repeat request flow with the state's requests, no preview selection and a fresh
     * MarkerState as the starting point.
     */
    fun submitRequestAction() = withStateOf {
        router.navigateToCreateRepeatRequest(
            requests = requests,
            previewRequest = emptySet(),
            startFlowAt = MarkerState()
        )
    }

    fun validateForm() = withStateOf {
        // Nothing is validated or sent while the request is empty.
        if (isEmptyRequest) {
            return@withStateOf
        }
        // setOfNotNull drops the nulls, so name "" with one worker gives {NameRequired}, and name
        // "A" with no workers gives {EmployeeRequired}.
        val errors = setOfNotNull(
            if (createAction.name.isEmpty()) {
                RuleGroupValidationError.NameRequired
            } else {
                null
            },
            if (createAction.workers.isEmpty()) {
                RuleGroupValidationError.EmployeeRequired
            } else {
                null
            }
        )
        if(!errors.isEmpty()) {
            // The failure is stored without calling the use case; setName and onWorkersSelected
            // clear each error once its field is filled.
            reduce {
                copy(
                    createRequest = FailResult(FormValidationError(errors))
                )
            }
            return@withStateOf
        }
        // The reducer writes each status of the running request into createRequest, which the
        // observer in init watches for success.
        execute(
            createProjectTimeRuleGroupDetails(
                createAction = createAction,
            ),
            stateReducer = { duringRequest ->
                copy(
                    createRequest = duringRequest
                )
            }
        )
    }

    private fun CreateProjectTimeRuleGroupDetailsState.selectAllocationTargetState(allocationTarget: AssignmentTarget) = copy(
        createAction = currentEmployee?.organizationId?.let {
            createAction.copy(
                assignNonProjectTimeTarget = allocationTarget)
        } ?: createAction
    )

    private fun withSubscription(
        current: CreateProjectTimeRuleGroupDetailsState,
        employee: Employee,
    ): CreateProjectTimeRuleGroupDetailsState {
        // A different employee (changed infoId) replaces the whole state with a fresh one that
        // keeps only the action, retargeted to the new organization. The first emission, while
        // currentEmployee is null, only stores the employee and leaves orgId as it was.
        return if (current.currentEmployee != null && current.currentEmployee.infoId != employee.infoId) {
            CreateProjectTimeRuleGroupDetailsState(
                createAction = current.createAction.copy(orgId = employee.organizationId),
                currentEmployee = employee
            )
        } else {
            current.copy(currentEmployee = employee)
        }
    }

    /**
     * On reset, the router is told whether the create request had succeeded.
     */
    override fun resetState() = withStateOf {
        router.setCompleted(createRequest is SuccessResult)
    }


    fun submitProjectSelectionAction() = withStateOf {
        // Does nothing until an employee is known; the current excluded projects are passed along
        // with a FlagData key, whose result returns to onProjectsSelected.
        currentEmployee?.let {
            router.navigateToProjectSelection(it.organizationId, createAction.excludedProjectTimeProjects, FlagData())
        }
    }

    private fun onProjectsSelected(projects: Set<ProjectInfo>) {
        reduce {
            copy(
                createAction = currentEmployee?.organizationId?.let {
                    createAction.copy(excludedProjectTimeProjects = projects)
                } ?: createAction
            )
        }
    }


    fun requestWorkersSync() = withStateOf {
        // Does nothing until an employee is known; the chosen workers return through the
        // MarkerState handler.
        currentEmployee?.let {
            router.navigateToWorkers(it.organizationId)
        }
    }


    /**
     * Each class acts as a result key: MarkerState results carry workers, FlagData carries
     * projects and CostCodeExclusion carries a cost code.
     */
    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler(MarkerState::class) { it: Set<EmployeeInfo> -> onWorkersSelected(it) }
        registry.registerResultHandler(FlagData::class) { it: Set<ProjectInfo> -> onProjectsSelected(it) }
        registry.registerResultHandler(CostCodeExclusion::class) { it: CostCode -> onCostCodeSelected(it) }
    }

    private fun onWorkersSelected(workers: Set<EmployeeInfo>) {
        // A non-empty selection clears EmployeeRequired; an empty one leaves any such error in
        // place.
        if (workers.isNotEmpty()) {
            reduce {
                copy(
                    createRequest = createRequest.withoutError(
                        RuleGroupValidationError.EmployeeRequired
                    )
                )
            }
        }
        // Workers are stored only when there is an organization id, while the error clearing does
        // not depend on it.
        reduce {
            copy(
                createAction = currentEmployee?.organizationId?.let {
                    createAction.copy(
                        workers = workers
                    )
                } ?: createAction,
                createRequest = if (workers.isNotEmpty()) {
                    createRequest.withoutError(
                        RuleGroupValidationError.EmployeeRequired
                    )
                } else {
                    createRequest
                }
            )
        }
    }

    /**
     * The chosen code becomes the driving cost code, again only when there is an organization id.
     */
    private fun onCostCodeSelected(selectedCostCode: CostCode) {
        reduce {
            copy(
                createAction = currentEmployee?.organizationId?.let {
                    createAction.copy(drivingCostCode = selectedCostCode)
                } ?: createAction
            )
        }
    }


    /**
     * The companion is the factory that creates instances of this view model class.
     */
    companion object : AbstractViewModelFactory(
        ProjectTimeRuleGroupViewModel::class
    )
}
