/*
 * Offers a multi-choice dialog of alerts and turns the user's choice into a time card filter. If
 * every alert is chosen, null is passed to onFilterSet, which means no alert filter.
 * setSelectedAlerts opens the dialog with the given alerts, and the alerts of the current filter
 * are checked.
 */
package app.timecards.alerts

import android.content.Context
import androidx.fragment.app.Fragment
import app.timecard9.Alert
import app.timecard9.TimeCardFilter
import app.timecard10.getErrorMessage
import com.elvotec.core.presentation.component.AbstractMultiChoiceComponent

class TimeCardsByAlertsFilter(
	fragment: Fragment,
	onFilterSet: (TimeCardFilter?) -> Unit
) : AbstractMultiChoiceComponent<Alert>(
	fragment,
	"TimeCardsByAlertsFilter",
	// string resource id
	2131953739,
	onSelection = { alerts, all ->
		onFilterSet(
			if (all) null else TimeCardFilter.ByAlerts(alerts)
		)
	},
) {
	// Each alert is labelled with its error message for the current context.
	override fun formatItem(item: Alert, position: Int, context: Context): String {
		return formatAlertLabel(item, position, context)
	}

	protected fun formatAlertLabel(item: Alert, position: Int, context: Context): String {
		return item.getErrorMessage(context)
	}

	fun setSelectedAlerts(availableAlerts: List<Alert>, timeCardFilter: TimeCardFilter.ByAlerts?) {
		// A null filter passes a null selection to showDialog.
		val selectedAlerts = timeCardFilter?.alerts
		showDialog(availableAlerts, selectedAlerts)
	}
}
