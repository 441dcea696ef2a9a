/*
 * Opens a selection of an organization's time approvers, with the approver whose id matches the
 * given employee id preselected.
 */
package app.timecards.alerts

import androidx.fragment.app.Fragment
import app.access.EmployeeInfo
import app.access.Organization
import app.ui.selection.SelectionAdapter

class TimeApproverPicker(
	fragment: Fragment,
	onTimeApproverSelected: (EmployeeInfo?) -> Unit
) : SelectionAdapter(
	fragment,
	// string resource id
	2131953770,
	onTimeApproverSelected
) {
	fun selectApprover(organization: Organization, employeeId: Int?) {
		// A null employeeId or an id with no match gives null, so the list opens with nothing
		// preselected.
		val timeApprover = employeeId?.let { id ->
			organization.timeApprovers.firstOrNull { employeeInfo ->
				employeeInfo.id == id
			}
		}
		show(organization.timeApprovers, timeApprover)
	}
}
