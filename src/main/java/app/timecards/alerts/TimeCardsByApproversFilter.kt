/*
 * Offers a multi-choice dialog of an organization's time approvers and turns the choice into a
 * filter by employee ids. If every approver is chosen, null is passed on, meaning no approver
 * filter. setSelectedApprovers maps the filter's ids back to approver objects so that the dialog
 * can check them.
 */
package app.timecards.alerts

import android.content.Context
import androidx.fragment.app.Fragment
import app.access.EmployeeInfo
import app.access.Organization
import app.timecard9.TimeCardFilter
import com.elvotec.core.presentation.component.AbstractMultiChoiceComponent

class TimeCardsByApproversFilter(
	fragment: Fragment,
	onFilterSet: (TimeCardFilter?) -> Unit
) : AbstractMultiChoiceComponent<EmployeeInfo>(
	fragment,
	"TimeCardsByMelnoTroFilter",
	// string resource id
	2131953740,
	onSelection = { approvers, all ->
		onFilterSet(
			if (all) {
				null
			} else {
				// Only ids are kept, and toSet collapses any duplicates.
				TimeCardFilter.ByTimeApprovers(
					approvers.map { item -> item.id }.toSet()
				)
			}
		)
	},
) {
	override fun formatItem(item: EmployeeInfo, position: Int, context: Context): String {
		return formatApproverName(item, position, context)
	}

	protected fun formatApproverName(item: EmployeeInfo, position: Int, context: Context): String {
		return item.personalDetails.fullName
	}

	fun setSelectedApprovers(organization: Organization, timeCardFilter: TimeCardFilter.ByTimeApprovers?) {
		// Ids with no matching approver are dropped by mapNotNull, so a stale id simply appears
		// unchecked.
		val selectedApprovers = timeCardFilter?.employeeIds?.mapNotNull { employeeId ->
			organization.findTimeApprover(employeeId)
		}
		showDialog(organization.timeApprovers, selectedApprovers)
	}
}
