/*
 * Holds the time-cards screen state. The filter and the summary-expanded flag are marked
 * PersistState, so they survive a state restore. The view model refills the signed-in employee,
 * their rule group and the load and bulk-approve requests. The getters below derive their values
 * only from these fields.
 */
package app.presenters

import app.access.Employee
import app.access.Employee.EmployeeRole
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.filters.AllCardsFilter
import app.timecard9.TimeCardsPage
import app.timecard9.TimeSummary
import app.viewmodel2.UiState
import com.airbnb.mvrx.PersistState
import rulegroups.EmployeeRuleGroup

data class TimeCardsState(
	@PersistState val filter: AllCardsFilter = AllCardsFilter(),
	@PersistState val isTimeSummaryExpanded: Boolean = false,
	val currentEmployee: Employee? = null,
	val timeCardsRequest: StatefulModel<TimeCardsPage> = EmptyItemModel,
	val approveAllRequest: StatefulModel<Unit> = EmptyItemModel,
	val employeeRuleGroup: EmployeeRuleGroup? = null
) : UiState {

	constructor(filter: AllCardsFilter) : this(filter, false)

	/**
	 * False when there is no employee or no rule group. Example: with time tracking on and
	 * geofence-restricted clock-in, onlyManuallyPermission is true, so newCanClockInManually is
	 * false even with editing on, and a Worker gets false.
	 */
	val canApproveAll: Boolean get() { return with(currentEmployee ?: return false) {
		val group = employeeRuleGroup?.ruleGroup ?: return false
		val onlyManuallyPermission = group.clockPermissions.run {
			isTimeTrackingEnabled && group.geofenceRules.isClockInRestricted
		}
		val newCanClockInManually = group.clockPermissions.run {
			isTimeEditingEnabled && onlyManuallyPermission.not()
		}
		when(role) {
			EmployeeRole.Worker -> newCanClockInManually
			else -> getApprovableEmployees(
				newCanClockInManually
			).isNotEmpty()
		}
	} }

	val currentEmployeeId: Int? get() = currentEmployee?.organizationId

	val timeCardsPage: TimeSummary? get() = when (val request = timeCardsRequest) {
		is SuccessResult -> request.value.timeSummary
		else -> null
	}
}
