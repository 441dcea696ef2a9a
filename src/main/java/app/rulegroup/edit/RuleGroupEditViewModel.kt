/*
 * Drives the screen that edits one rule group. State comes in from the employee cache and from
 * fetch, update and delete requests, and each result is stored on RuleGroupEditState. User edits
 * build up one RuleGroupRequest.Update in pendingUpdate, and validation errors are kept inside
 * updateRequest as a FailResult. saveRuleGroup checks the state, sends pendingUpdate, and on
 * success shows the saved result with no new fetch. Worker selection goes out through the
 * navigator and comes back through the MarkerState result handler.
 */
package app.rulegroup.edit

import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.auth.model.withoutError
import app.auth.storage.EmployeeCache
import app.cache2.Duration2
import app.cache2.Update
import app.forms.MarkerState
import app.rulegroup.models.RuleGroupValidationError
import app.rulegroup.navigation.RuleGroupEditNavigator
import rulegroups.RuleGroupRequest
import app.rulegroups.usecase.DeleteRuleGroupUseCase
import app.rulegroups.usecase.GetRuleGroupUseCase
import app.rulegroups.usecase.UpdateRuleGroupUseCase
import app.timecard7.TimeCardSignOff
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import com.elvotec.core.presentation.model.FormValidationError

/**
 * employeeCache is only read in init and is not kept as a property; the three use cases and the
 * navigator are what the methods below call.
 */
class RuleGroupEditViewModel(
    initialState: RuleGroupEditState,
    employeeCache: EmployeeCache,
    private val getRuleGroup: GetRuleGroupUseCase,
    private val updateRuleGroup: UpdateRuleGroupUseCase,
    private val deleteRuleGroup: DeleteRuleGroupUseCase,
    private val navigator: RuleGroupEditNavigator,
) : BaseViewModel<RuleGroupEditState>(initialState) {
    /**
     * The base class is handed the navigator as its store, and the same object also carries
     * navigation, messages and dismissal for this screen.
     */
    override val store get() = navigator

    init {
        // Each value from the cache is folded into state. The first employee is simply stored. A
        // value with the same infoId replaces the employee but keeps every edit and result. A
        // value with a different infoId builds a new state holding only ruleGroupId and the new
        // employee, so pendingUpdate, errors and fetched data from the previous employee are
        // dropped.
        observeState(employeeCache.valueChanges()) { employee ->
            when {
                currentEmployee == null -> copy(currentEmployee = employee)
                // currentEmployee is non-null here because the branch above caught null.
                currentEmployee.infoId == employee.infoId -> copy(currentEmployee = employee)
                else -> RuleGroupEditState(
                    ruleGroupId = ruleGroupId,
                    currentEmployee = employee
                )
            }
        }

        // A fetch starts whenever fetchRequest becomes EmptyItemModel. loadRuleGroup does nothing
        // without a current employee, so this trigger only sends a request once an employee is in
        // state.
        onEach(RuleGroupEditState::fetchRequest) { current ->
            if (current is EmptyItemModel) loadRuleGroup()
        }
    }

    /**
     * Every edit method follows this pattern. The first edit seeds a request with the employee's
     * organization, this ruleGroupId and the currently selected employee ids, and later edits copy
     * onto that same request so that changes add up. With no current employee the let yields null,
     * and pendingUpdate becomes null. NameRequired is removed even if the new name is empty;
     * saveRuleGroup checks the name again.
     */
    fun setRuleGroupName(name: String) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    (pendingUpdate ?: RuleGroupRequest.Update(
                        orgId = employee.organizationId,
                        ruleGroupId = ruleGroupId,
                        employeeIds = selectedEmployeeIds
                    )).copy(name = name)
                },
                updateRequest = updateRequest.withoutError(RuleGroupValidationError.NameRequired)
            )
        }
    }

    /**
     * Writes the flag into isGPSTrackingEnabled of the pending request; no validation error is
     * touched.
     */
    fun setPaidBreakFlag(value: Boolean) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    (pendingUpdate ?: RuleGroupRequest.Update(
                        orgId = employee.organizationId,
                        ruleGroupId = ruleGroupId,
                        employeeIds = selectedEmployeeIds
                    )).copy(isGPSTrackingEnabled = value)
                }
            )
        }
    }

    /**
     * Writes the flag into isTimeTrackingEnabled of the pending request.
     */
    fun setBreakTrackingFlag(value: Boolean) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    (pendingUpdate ?: RuleGroupRequest.Update(
                        orgId = employee.organizationId,
                        ruleGroupId = ruleGroupId,
                        employeeIds = selectedEmployeeIds
                    )).copy(isTimeTrackingEnabled = value)
                }
            )
        }
    }

    /**
     * Writes into isSendMealBreakReminders, one of the two flags the clear methods for the first
     * meal break switch off.
     */
    fun setFirstMealBreakFlag(value: Boolean) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    (pendingUpdate ?: RuleGroupRequest.Update(
                        orgId = employee.organizationId,
                        ruleGroupId = ruleGroupId,
                        employeeIds = selectedEmployeeIds
                    )).copy(isSendMealBreakReminders = value)
                }
            )
        }
    }

    /**
     * Writes into isSendRestBreakReminders, the other flag switched off when the first meal break
     * is cleared.
     */
    fun setSecondMealBreakFlag(value: Boolean) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    (pendingUpdate ?: RuleGroupRequest.Update(
                        orgId = employee.organizationId,
                        ruleGroupId = ruleGroupId,
                        employeeIds = selectedEmployeeIds
                    )).copy(isSendRestBreakReminders = value)
                }
            )
        }
    }

    /**
     * Sets totalDailyLimit with Update.Assign; clearDailyOvertimeThreshold writes Update.Empty to
     * the same field.
     */
    fun setDailyOvertimeThreshold(value: Duration2) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    (pendingUpdate ?: RuleGroupRequest.Update(
                        orgId = employee.organizationId,
                        ruleGroupId = ruleGroupId,
                        employeeIds = selectedEmployeeIds
                    )).copy(totalDailyLimit = Update.Assign(value))
                }
            )
        }
    }

    /**
     * Writes the flag into isTimeCardSummarySignOffEnabled of the pending request.
     */
    fun setSecondMealBreakMinimumFlag(value: Boolean) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    (pendingUpdate ?: RuleGroupRequest.Update(
                        orgId = employee.organizationId,
                        ruleGroupId = ruleGroupId,
                        employeeIds = selectedEmployeeIds
                    )).copy(isTimeCardSummarySignOffEnabled = value)
                }
            )
        }
    }

    /**
     * Writes the flag into isAutoTrimClockOutEnabled of the pending request.
     */
    fun setSecondMealBreakAfterFirstFlag(value: Boolean) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    (pendingUpdate ?: RuleGroupRequest.Update(
                        orgId = employee.organizationId,
                        ruleGroupId = ruleGroupId,
                        employeeIds = selectedEmployeeIds
                    )).copy(isAutoTrimClockOutEnabled = value)
                }
            )
        }
    }

    /**
     * Writes the flag into isTimeEditingEnabled of the pending request.
     */
    fun setAllowEditFlag(value: Boolean) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    (pendingUpdate ?: RuleGroupRequest.Update(
                        orgId = employee.organizationId,
                        ruleGroupId = ruleGroupId,
                        employeeIds = selectedEmployeeIds
                    )).copy(isTimeEditingEnabled = value)
                }
            )
        }
    }

    /**
     * Writes the flag into isTimeCardSignOffEnabled of the pending request.
     */
    fun setTimeCardFlag(value: Boolean) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    (pendingUpdate ?: RuleGroupRequest.Update(
                        orgId = employee.organizationId,
                        ruleGroupId = ruleGroupId,
                        employeeIds = selectedEmployeeIds
                    )).copy(isTimeCardSignOffEnabled = value)
                }
            )
        }
    }

    /**
     * Writes the flag into isClockInPhotoRequired; no error is cleared here, so a rejected
     * combination stays flagged until the next save.
     */
    fun setClockInPhotoFlag(value: Boolean) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    (pendingUpdate ?: RuleGroupRequest.Update(
                        orgId = employee.organizationId,
                        ruleGroupId = ruleGroupId,
                        employeeIds = selectedEmployeeIds
                    )).copy(isClockInPhotoRequired = value)
                }
            )
        }
    }

    /**
     * Writes the flag into isAutoClockInEnabled of the pending request.
     */
    fun setAutomatedClockInFlag(value: Boolean) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    (pendingUpdate ?: RuleGroupRequest.Update(
                        orgId = employee.organizationId,
                        ruleGroupId = ruleGroupId,
                        employeeIds = selectedEmployeeIds
                    )).copy(isAutoClockInEnabled = value)
                }
            )
        }
    }

    /**
     * Writes the flag into isClockInRestricted of the pending request.
     */
    fun setOvertimeAllowedFlag(value: Boolean) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    (pendingUpdate ?: RuleGroupRequest.Update(
                        orgId = employee.organizationId,
                        ruleGroupId = ruleGroupId,
                        employeeIds = selectedEmployeeIds
                    )).copy(isClockInRestricted = value)
                }
            )
        }
    }

    /**
     * Sets clockInFrom with Update.Assign; clearWeeklyOvertimeThreshold writes Update.Empty to it.
     */
    fun setWeeklyOvertimeThreshold(value: Duration2) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    (pendingUpdate ?: RuleGroupRequest.Update(
                        orgId = employee.organizationId,
                        ruleGroupId = ruleGroupId,
                        employeeIds = selectedEmployeeIds
                    )).copy(clockInFrom = Update.Assign(value))
                }
            )
        }
    }

    /**
     * Same seeding as the setters above, split into a named base; the value goes to clockOutBy.
     */
    fun setDoubleTimeThreshold(value: Duration2) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    val base = pendingUpdate
                        ?: RuleGroupRequest.Update(
                            orgId = employee.organizationId,
                            ruleGroupId = ruleGroupId,
                            employeeIds = selectedEmployeeIds
                        )
                    base.copy(
                        clockOutBy = Update.Assign(value)
                    )
                }
            )
        }
    }

    /**
     * Clears the first break duration and its error. Whether the reminder flags also go off
     * depends on whether a first-break minimum work time is still selected.
     */
    fun clearFirstMealBreakRequired() {
        setState {
            // Read from the state before this copy, so it reflects the current selection rather
            // than the request being built.
            val hasEnd = selectedFirstBreakMinimumWorkTime != null
            val errorsCleared = updateRequest.withoutError(
                RuleGroupValidationError.FirstMealBreakDurationRequired
            )
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    val base = pendingUpdate
                        ?: RuleGroupRequest.Update(
                            orgId = employee.organizationId,
                            ruleGroupId = ruleGroupId,
                            employeeIds = selectedEmployeeIds
                        )
                    // Example: duration 30 min and minimum work time 5 h selected, then clear →
                    // only firstBreakDuration becomes Empty and both reminder flags keep their
                    // values.
                    if (hasEnd) {
                        base.copy(firstBreakDuration = Update.Empty)
                    } else {
                        // Nothing is left of the first meal break, so both meal break flags are turned off
                        base.copy(
                            firstBreakDuration = Update.Empty,
                            isSendMealBreakReminders = false,
                            isSendRestBreakReminders = false
                        )
                    }
                },
                updateRequest = errorsCleared
            )
        }
    }

    /**
     * Mirror of clearFirstMealBreakRequired for the minimum work time. It checks whether a
     * first-break duration is still selected to decide if the reminder flags must go off.
     */
    fun clearFirstMealBreakMinimumRequired() {
        setState {
            val hasDuration = selectedFirstBreakDuration != null
            // The after-first error is dropped too, because the value it compares against is being
            // cleared.
            val errorsCleared = updateRequest
                .withoutError(RuleGroupValidationError.FirstMealBreakMinimumWorkTimeRequired)
                .withoutError(
                    RuleGroupValidationError.SecondMealBreakMinimumWorkTimeAfterFirstBreakMinimumWorkTimeRequiredRequired
                )
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    val base = pendingUpdate
                        ?: RuleGroupRequest.Update(
                            orgId = employee.organizationId,
                            ruleGroupId = ruleGroupId,
                            employeeIds = selectedEmployeeIds
                        )
                    // Example: duration 30 min still selected → only firstBreakMinimumWorkTime
                    // becomes Empty; with no duration the reminder flags are also set to false.
                    if (hasDuration) {
                        base.copy(firstBreakMinimumWorkTime = Update.Empty)
                    } else {
                        // Nothing is left of the first meal break, so both meal break flags are turned off
                        base.copy(
                            firstBreakMinimumWorkTime = Update.Empty,
                            isSendMealBreakReminders = false,
                            isSendRestBreakReminders = false
                        )
                    }
                },
                updateRequest = errorsCleared
            )
        }
    }

    /**
     * Empties secondBreakDuration and drops its error; unlike the first break, no flags are
     * changed.
     */
    fun clearSecondMealBreakDurationRequired() {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    val base = pendingUpdate
                        ?: RuleGroupRequest.Update(
                            orgId = employee.organizationId,
                            ruleGroupId = ruleGroupId,
                            employeeIds = selectedEmployeeIds
                        )
                    base.copy(secondBreakDuration = Update.Empty)
                },
                updateRequest = updateRequest.withoutError(
                    RuleGroupValidationError.SecondMealBreakDurationRequired
                )
            )
        }
    }

    /**
     * Empties secondBreakMinimumWorkTime and drops both its own error and the after-first error,
     * since that check involves this value.
     */
    fun clearSecondMealBreakMinimumWorkTimeRequired() {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    val base = pendingUpdate
                        ?: RuleGroupRequest.Update(
                            orgId = employee.organizationId,
                            ruleGroupId = ruleGroupId,
                            employeeIds = selectedEmployeeIds
                        )
                    base.copy(secondBreakMinimumWorkTime = Update.Empty)
                },
                updateRequest = updateRequest
                    .withoutError(RuleGroupValidationError.SecondMealBreakMinimumWorkTimeRequired)
                    .withoutError(
                        RuleGroupValidationError.SecondMealBreakMinimumWorkTimeAfterFirstBreakMinimumWorkTimeRequiredRequired
                    )
            )
        }
    }

    /**
     * Empties totalDailyLimit; no validation error is tied to it.
     */
    fun clearDailyOvertimeThreshold() {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    val base = pendingUpdate
                        ?: RuleGroupRequest.Update(
                            orgId = employee.organizationId,
                            ruleGroupId = ruleGroupId,
                            employeeIds = selectedEmployeeIds
                        )
                    base.copy(totalDailyLimit = Update.Empty)
                }
            )
        }
    }

    /**
     * Empties clockInFrom; no validation error is tied to it.
     */
    fun clearWeeklyOvertimeThreshold() {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    val base = pendingUpdate
                        ?: RuleGroupRequest.Update(
                            orgId = employee.organizationId,
                            ruleGroupId = ruleGroupId,
                            employeeIds = selectedEmployeeIds
                        )
                    base.copy(clockInFrom = Update.Empty)
                }
            )
        }
    }

    /**
     * Empties clockOutBy; no validation error is tied to it.
     */
    fun clearDoubleTimeThreshold() {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    val base = pendingUpdate
                        ?: RuleGroupRequest.Update(
                            orgId = employee.organizationId,
                            ruleGroupId = ruleGroupId,
                            employeeIds = selectedEmployeeIds
                        )
                    base.copy(clockOutBy = Update.Empty)
                }
            )
        }
    }

    /**
     * Assigns the chosen duration to firstBreakDuration and drops the matching error, so the form
     * clears it as soon as a value is picked.
     */
    fun validateFirstMealBreakDuration(breakDuration: Duration2) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    val base = pendingUpdate
                        ?: RuleGroupRequest.Update(
                            orgId = employee.organizationId,
                            ruleGroupId = ruleGroupId,
                            employeeIds = selectedEmployeeIds
                        )
                    base.copy(firstBreakDuration = Update.Assign(breakDuration))
                },
                updateRequest = updateRequest.withoutError(
                    RuleGroupValidationError.FirstMealBreakDurationRequired
                )
            )
        }
    }

    /**
     * Assigns Duration2.zero() to both second-break fields at once and drops both of their errors.
     */
    fun validateSecondMealBreakPair() {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    val base = pendingUpdate
                        ?: RuleGroupRequest.Update(
                            orgId = employee.organizationId,
                            ruleGroupId = ruleGroupId,
                            employeeIds = selectedEmployeeIds
                        )
                    base.copy(
                        secondBreakDuration = Update.Assign(Duration2.zero()),
                        secondBreakMinimumWorkTime = Update.Assign(Duration2.zero())
                    )
                },
                updateRequest = updateRequest
                    .withoutError(RuleGroupValidationError.SecondMealBreakDurationRequired)
                    .withoutError(RuleGroupValidationError.SecondMealBreakMinimumWorkTimeRequired)
            )
        }
    }

    /**
     * Assigns firstBreakMinimumWorkTime and drops its error plus the after-first error, which
     * depends on this value.
     */
    fun validateFirstMealBreakMinimumWorkTime(minimumWorkTime: Duration2) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    val base = pendingUpdate
                        ?: RuleGroupRequest.Update(
                            orgId = employee.organizationId,
                            ruleGroupId = ruleGroupId,
                            employeeIds = selectedEmployeeIds
                        )
                    base.copy(firstBreakMinimumWorkTime = Update.Assign(minimumWorkTime))
                },
                updateRequest = updateRequest
                    .withoutError(RuleGroupValidationError.FirstMealBreakMinimumWorkTimeRequired)
                    .withoutError(
                        RuleGroupValidationError.SecondMealBreakMinimumWorkTimeAfterFirstBreakMinimumWorkTimeRequiredRequired
                    )
            )
        }
    }

    /**
     * Assigns Duration2.zero() to both first-break fields and drops both of their errors; the
     * reminder flags are left as they are.
     */
    fun validateFirstMealBreakPair() {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    val base = pendingUpdate
                        ?: RuleGroupRequest.Update(
                            orgId = employee.organizationId,
                            ruleGroupId = ruleGroupId,
                            employeeIds = selectedEmployeeIds
                        )
                    base.copy(
                        firstBreakDuration = Update.Assign(Duration2.zero()),
                        firstBreakMinimumWorkTime = Update.Assign(Duration2.zero())
                    )
                },
                updateRequest = updateRequest
                    .withoutError(RuleGroupValidationError.FirstMealBreakDurationRequired)
                    .withoutError(RuleGroupValidationError.FirstMealBreakMinimumWorkTimeRequired)
            )
        }
    }

    /**
     * Assigns secondBreakDuration and drops only SecondMealBreakDurationRequired.
     */
    fun validateSecondMealBreakDuration(breakDuration: Duration2) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    val base = pendingUpdate
                        ?: RuleGroupRequest.Update(
                            orgId = employee.organizationId,
                            ruleGroupId = ruleGroupId,
                            employeeIds = selectedEmployeeIds
                        )
                    base.copy(secondBreakDuration = Update.Assign(breakDuration))
                },
                updateRequest = updateRequest.withoutError(
                    RuleGroupValidationError.SecondMealBreakDurationRequired
                )
            )
        }
    }

    /**
     * Assigns secondBreakMinimumWorkTime and drops its error plus the after-first error.
     */
    fun validateSecondMealBreakMinimumWorkTime(minimumWorkTime: Duration2) {
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    val base = pendingUpdate
                        ?: RuleGroupRequest.Update(
                            orgId = employee.organizationId,
                            ruleGroupId = ruleGroupId,
                            employeeIds = selectedEmployeeIds
                        )
                    base.copy(secondBreakMinimumWorkTime = Update.Assign(minimumWorkTime))
                },
                updateRequest = updateRequest
                    .withoutError(RuleGroupValidationError.SecondMealBreakMinimumWorkTimeRequired)
                    .withoutError(
                        RuleGroupValidationError.SecondMealBreakMinimumWorkTimeAfterFirstBreakMinimumWorkTimeRequiredRequired
                    )
            )
        }
    }

    /**
     * Opens worker selection with the current selection. Example: a default group with employees 4
     * and 9 passes {4, 9} as the second set; a group that is not default passes an empty set. The
     * ids keep the order of the employees list.
     */
    fun syncWorkers() {
        withState { current ->
            val currentIds = current.selectedEmployeeIds
            // The group's employees are only passed on for the organization's default group
            val defaultIds = current.ruleGroupInfo
                ?.employees
                ?.mapTo(LinkedHashSet()) { it.id }
                ?.takeIf { current.ruleGroupInfo?.ruleGroup?.isOrganizationDefault == true }
                .orEmpty()
            // The MarkerState passed here and MarkerState::class in registerResults pair this
            // request with onWorkersSelected.
            navigator.navigateToIgnoredSelection(currentIds, defaultIds, MarkerState())
        }
    }

    /**
     * Sends a delete for this group and stores the result in deleteRequest; resetState reads it to
     * decide how to dismiss. Without a current employee nothing is sent.
     */
    fun requestDeleteRuleGroup() {
        withState { current ->
            val employee = current.currentEmployee
            if (employee != null) {
                deleteRuleGroup.delete(
                    RuleGroupRequest.Delete(employee.organizationId, current.ruleGroupId)
                ).executeRequest {
                    copy(deleteRequest = it)
                }
            }
        }
    }

    /**
     * Finds the first work form of type TimeCardSignOff in the fetched group and shows it with the
     * organization's state. Either value is null when the employee, organization, group or
     * matching form is missing, and the navigator receives it that way.
     */
    fun loadSignOffRule() {
        withState { current ->
            val organization = current.currentEmployee?.organization
            val timeCardSignOff = current.ruleGroupInfo?.ruleGroup?.workForms?.firstOrNull {
                it.type == TimeCardSignOff.SignOffType.TimeCardSignOff
            }
            navigator.showMessage(organization?.state, timeCardSignOff)
        }
    }

    /**
     * Fetches the group for the employee's organization and stores each result in fetchRequest,
     * which the observer in init watches.
     */
    fun loadRuleGroup() {
        withState { current ->
            val employee = current.currentEmployee
            if (employee != null) {
                getRuleGroup.fetch(employee.organizationId, current.ruleGroupId).execute {
                    copy(fetchRequest = it)
                }
            }
        }
    }

    /**
     * Validates, then sends pendingUpdate. Errors are gathered into one set, so a single save
     * reports every failed check at once.
     */
    fun saveRuleGroup() {
        withState { current ->
            if (current.isLocalRequestExecuting) return@withState
            // setOfNotNull drops the nulls. Example: an empty name with both flag checks passed
            // gives {NameRequired, AutomatedClockInCannotBeUsedWithClockInPhoto}.
            val errors = setOfNotNull(
                if (current.ruleGroupName.isEmpty()) RuleGroupValidationError.NameRequired else null,
                if (current.canMoveForward) RuleGroupValidationError.FirstMealBreakDurationRequired else null,
                if (current.canMoveBackward) RuleGroupValidationError.FirstMealBreakMinimumWorkTimeRequired else null,
                if (current.canRevertForward) RuleGroupValidationError.SecondMealBreakDurationRequired else null,
                if (current.canRevertBackward) RuleGroupValidationError.SecondMealBreakMinimumWorkTimeRequired else null,
                if (current.isWithinRange) {
                    RuleGroupValidationError.SecondMealBreakMinimumWorkTimeAfterFirstBreakMinimumWorkTimeRequiredRequired
                } else null,
                if (current.isFlagACheckPassed && current.isFlagDCheckPassed) {
                    RuleGroupValidationError.AutomatedClockInCannotBeUsedWithClockInPhoto
                } else null
            )
            // The errors go into updateRequest as a FailResult and no request is sent. The edit
            // methods then remove single errors with withoutError as the user fixes each field.
            if (errors.isNotEmpty()) {
                setState {
                    copy(updateRequest = FailResult<Nothing>(FormValidationError(errors)))
                }
                return@withState
            }
            // With no edits there is nothing to send, and updateRequest is left unchanged.
            val update = current.pendingUpdate ?: return@withState
            // On SuccessResult the edits are cleared and the result is written into fetchRequest
            // as well. The screen then shows the saved group without a new fetch, and since the
            // result is not EmptyItemModel the observer above does not refetch. Any other result
            // keeps the edits in pendingUpdate, including any made meanwhile, so that a retry sends them.
            updateRuleGroup.update(update).execute {
                // The lambda's receiver is the state when the result arrives, so pendingUpdate and
                // fetchRequest here are read at that time, not from current.
                val succeeded = it is SuccessResult<*>
                copy(
                    pendingUpdate = if (succeeded) null else pendingUpdate,
                    fetchRequest = if (succeeded) it else fetchRequest,
                    updateRequest = it,
                )
            }
        }
    }

    /**
     * Closes the screen. It passes true when the last update or delete succeeded, and false
     * otherwise, including when nothing was saved.
     */
    override fun resetState() {
        withState { current ->
            navigator.dismiss(
                current.updateRequest is SuccessResult<*> || current.deleteRequest is SuccessResult<*>
            )
        }
    }

    /**
     * A null set from the selection screen is treated as an empty selection.
     */
    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler(MarkerState::class) { workers: Set<app.access.EmployeeInfo>? ->
            onWorkersSelected(workers.orEmpty())
        }
    }

    /**
     * Stores the chosen workers' ids as employeeIds, replacing the seeded selection. An empty set
     * is stored too, and EmployeeRequired is only removed when at least one worker was chosen.
     */
    private fun onWorkersSelected(workers: Set<app.access.EmployeeInfo>) {
        // This removal is also done in the setState below, so the error is already gone before the
        // ids are written.
        if (workers.isNotEmpty()) {
            setState {
                copy(updateRequest = updateRequest.withoutError(RuleGroupValidationError.EmployeeRequired))
            }
        }
        setState {
            copy(
                pendingUpdate = currentEmployee?.let { employee ->
                    val base = pendingUpdate
                        ?: RuleGroupRequest.Update(
                            orgId = employee.organizationId,
                            ruleGroupId = ruleGroupId,
                            employeeIds = selectedEmployeeIds
                        )
                    // Example: workers with ids 3 and 7 give employeeIds {3, 7} in the order the
                    // set yields them.
                    base.copy(employeeIds = workers.mapTo(LinkedHashSet()) { it.id })
                },
                updateRequest = if (workers.isNotEmpty()) {
                    updateRequest.withoutError(RuleGroupValidationError.EmployeeRequired)
                } else {
                    updateRequest
                }
            )
        }
    }

    /**
     * The companion is the factory registered for this view model class.
     */
    companion object:AbstractViewModelFactory( RuleGroupEditViewModel::class)
}
