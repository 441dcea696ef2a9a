/*
 * Offers a multi-choice dialog of time card statuses and turns the choice into a status filter.
 * The choices are status classes rather than status instances, so each kind of status appears
 * once. If every status is chosen, null is passed on, meaning no status filter.
 */
package app.timecards.alerts

import android.content.Context
import androidx.fragment.app.Fragment
import app.timecard9.TimeCard
import app.timecard9.TimeCardFilter
import app.timecard10.getStatusLabel
import com.elvotec.core.presentation.component.AbstractMultiChoiceComponent

class TimeCardsByStatusFilter(
	fragment: Fragment,
	onFilterSet: (TimeCardFilter?) -> Unit
) : AbstractMultiChoiceComponent<Class<out TimeCard.Status>>(
	fragment,
	"TimeCardsByStatusFilter",
	// string resource id
	2131953742,
	onSelection = { statusTypes, all ->
		onFilterSet(
			if (all) null else TimeCardFilter.ByStatus(statusTypes)
		)
	},
) {
	override fun formatItem(item: Class<out TimeCard.Status>, position: Int, context: Context): String {
		return formatStatusLabel(item, position, context)
	}

	protected fun formatStatusLabel(
		item: Class<out TimeCard.Status>,
		position: Int,
		context: Context
	): String {
		return item.getStatusLabel(context)
	}

	fun setSelectedStatuses(timeCardFilter: TimeCardFilter.ByStatus?) {
		// This fixed list of four status classes is what the dialog offers, in this order. A
		// status class left out here cannot be chosen.
		val statuses = listOf(
			TimeCard.Status.Open::class.java,
			TimeCard.Status.Approved::class.java,
			TimeCard.Status.Submitted::class.java,
			TimeCard.Status.Processed::class.java,
		)
		// A null filter opens the dialog with no saved selection.
		val selectedStatuses = timeCardFilter?.statusTypes
		showDialog(statuses, selectedStatuses)
	}
}
