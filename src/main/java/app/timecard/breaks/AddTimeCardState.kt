/*
 * Holds the screen state for adding a time card: the draft content, the signed-in employee, the
 * create request's status, validation and rule data. The derived properties and
 * isRecurringEligible recompute from these values on every access, so a new copy of the state is
 * enough to refresh them.
 */
package app.timecard.breaks

import app.access.Employee
import app.access.Organization
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.timecard.create.NewTimeCardContent
import app.timecard7.TimeCardWorkerSignOff
import app.viewmodel2.UiState
import rulegroups.ProjectTimeRules
import rulegroups.RuleGroup
import timecard.ui.TimecardValidationError

data class AddTimeCardState(
    val content: NewTimeCardContent? = null,
    val currentEmployee: Employee? = null,
    val createRequest: StatefulModel<Any> = EmptyItemModel,
    val timeCardValidation: TimecardValidationError? = null,
    val projectTimeRules: ProjectTimeRules? = null,
    val ruleGroup: RuleGroup? = null,
    val workFormData: TimeCardWorkerSignOff? = null
) : UiState {
    /**
     * Starts from draft content only; every other value takes its default, including
     * EmptyItemModel for the request.
     */
    constructor(initialContent: NewTimeCardContent) : this(content = initialContent)

    /**
     * A missing employee also gives true, because a null role differs from Worker.
     */
    val isNotWorker: Boolean
        get() = currentEmployee?.role != Employee.EmployeeRole.Worker
    val employeeSettings: Organization?
        get() = currentEmployee?.organization

    /**
     * A null rule set gives false; only a present rule with the flag set gives true.
     */
    val isProjectTimeRulesValid: Boolean
        get() = projectTimeRules?.isCostCodeAssignmentRequired == true

    // True when the workers differ from just the current employee, or cost code assignment is required
    val isProjectSetChanged: Boolean
        get() {
            // Without an employee this is false even when cost codes are required. Example: infoId
            // 5 with workers [5] gives equal sets, so only the cost code rule decides; workers [5,
            // 7] or no content make it true.
            val employee = currentEmployee ?: return false
            return setOf(employee.infoId) != content?.workers?.mapTo(LinkedHashSet()) { it.id } ||
                projectTimeRules?.isCostCodeAssignmentRequired == true
        }

    /**
     * True only when the rule group requires a work form, the draft has an end date, the
     * employee's infoId is among the workers and no sign-off data exists yet; any missing value
     * gives false.
     */
    fun isRecurringEligible(): Boolean {
        if (ruleGroup?.workFormSettings?.isWorkFormRequired == true) {
            if (content?.endDate != null) {
                val contentIds = content?.workers?.map { it.id }?.toSet()
                val currentEmployee = currentEmployee
                if (contentIds != null
                    && currentEmployee != null
                    && contentIds.contains(currentEmployee.infoId)
                    && workFormData == null) {
                    return true
                }
            }
        }
        return false
    }
}
