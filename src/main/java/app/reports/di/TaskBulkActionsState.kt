/*
 * Screen state for bulk task editing; mode and isInitialDisplay are marked to be persisted, while
 * the employee and request start from their defaults.
 */
package app.reports.di

import app.access.Employee
import app.access.Organization
import app.bulkaction.BulkActionResult
import app.viewmodel2.UiState
import app.auth.model.StatefulModel
import app.auth.model.EmptyItemModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskBulkActionMode
import com.airbnb.mvrx.PersistState

data class TaskBulkActionsState(
    @PersistState val mode: TaskBulkActionMode,
    val currentEmployee: Employee? = null,
    @PersistState val isInitialDisplay: Boolean = false,
    val bulkRequest: StatefulModel<BulkActionResult> = EmptyItemModel,
) : UiState {

    /**
     * Building from a mode alone marks the screen as on its first display.
     */
    constructor(mode: TaskBulkActionMode) : this(mode, isInitialDisplay = true)

    val currentTask: Organization?
        get() = currentEmployee?.organization

    /**
     * True when there is no employee, the employee's organization id is null, or it equals the
     * mode's orgId.
     */
    fun isOrgMatching(): Boolean {
        return currentEmployee?.organization?.organizationId == null
            || currentEmployee?.organization?.organizationId == mode.orgId
    }

}
