/*
 * Holds the immutable state for a time-off list screen: the active filter, the employee taken from
 * the cache, the paged load request and the latest save outcome.
 */
package app.di.provider

import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.filters.AllTimeOffsFilter
import app.schedule2.TimeOffRequestResult
import app.schedule2.TimeOffsPage
import app.viewmodel2.UiState

data class TimeOffsState(
    val filter: AllTimeOffsFilter = AllTimeOffsFilter(),
    val currentEmployee: Employee? = null,
    val timeOffsRequest: StatefulModel<TimeOffsPage> =
        EmptyItemModel,
    val saveTimeOffResult: TimeOffRequestResult? = null
) : UiState {

    /**
     * The state counts as ready only once an employee is set and that employee's organizationId is
     * non-null.
     */
    override fun isInitialized(): Boolean = currentEmployee != null && currentEmployeeId != null

    val currentEmployeeId: Int?
        get() = currentEmployee?.organizationId
}
