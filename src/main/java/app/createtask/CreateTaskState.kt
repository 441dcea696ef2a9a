/*
 * Holds the task-creation screen state: the persisted task content, the current employee, create
 * and load request states, and project time rules. It also derives a list from the load result or
 * from the employee's organization time zone.
 */
package app.createtask

import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.viewmodel2.UiState
import com.airbnb.mvrx.PersistState
import com.elvotec.crew.features.scheduling.presentation.model.NewTaskContent
import rulegroups.ProjectTimeRules

internal data class CreateTaskState(
    @PersistState val content: NewTaskContent,
    val currentEmployee: Employee?,
    val createRequest: StatefulModel<*> = EmptyItemModel,
    val projectTimeRules: ProjectTimeRules? = null,
    val timeZonesRequest: StatefulModel<*> = EmptyItemModel,
) : UiState {
    /**
     * Starts with no employee, so employees stays empty until an employee is set or the load
     * succeeds.
     */
    constructor(content: NewTaskContent) : this(content, null)

    // loaded values once the request succeeded, otherwise only the current employee's organization value
    val employees: List<*>
        get() = if (timeZonesRequest is SuccessResult<*>) {
            timeZonesRequest.value as List<*>
        } else {
            currentEmployee?.let { listOf(it.organization.timeZone) } ?: emptyList<Any?>()
        }
}
