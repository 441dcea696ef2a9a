/*
 * Offers a multi-choice dialog of an organization's workers and turns the choice into a filter by
 * employee ids. If every worker is chosen, null is passed on, meaning no worker filter.
 * setSelectedWorkers maps the filter's ids back to workers so the dialog can check them.
 */
package app.timecards.alerts

import android.content.Context
import androidx.fragment.app.Fragment
import app.access.EmployeeInfo
import app.access.Organization
import app.timecard9.TimeCardFilter
import com.elvotec.core.presentation.component.AbstractMultiChoiceComponent

class TimeCardsByWorkersFilter(
	fragment: Fragment,
	onFilterSet: (TimeCardFilter?) -> Unit
) : AbstractMultiChoiceComponent<EmployeeInfo>(
	fragment,
	"TimeCardsByWorkersFilter",
	// string resource id
	2131953744,
	onSelection = { workers, all ->
		onFilterSet(
			if (all) {
				null
			} else {
				// The workers are reduced to their ids, and toSet removes duplicates.
				TimeCardFilter.ByWorkers(
					workers.map { item -> item.id }.toSet()
				)
			}
		)
	},
) {
	override fun formatItem(item: EmployeeInfo, position: Int, context: Context): String {
		return formatWorkerName(item, position, context)
	}

	protected fun formatWorkerName(item: EmployeeInfo, position: Int, context: Context): String {
		return item.personalDetails.fullName
	}

	fun setSelectedWorkers(organization: Organization, timeCardFilter: TimeCardFilter.ByWorkers?) {
		// Ids that findWorker cannot match are dropped, so they show as unchecked.
		val selectedEmployees = timeCardFilter?.employeeIds?.mapNotNull { employeeId ->
			organization.findWorker(employeeId)
		}
		showDialog(organization.workers, selectedEmployees)
	}
}
