/*
 * Offers a multi-choice dialog of clock types and turns the choice into a type filter. The choices
 * are ClockType classes, so each kind appears once. If every type is chosen, null is passed on,
 * meaning no type filter. setSelectedTypes opens the dialog with the current filter's types
 * checked.
 */
package app.timecards.alerts

import android.content.Context
import androidx.fragment.app.Fragment
import app.timecard9.TimeCard
import app.timecard9.TimeCardFilter
import app.timecard10.getTypeLabel
import com.elvotec.core.presentation.component.AbstractMultiChoiceComponent

class TimeCardsByTypeFilter(
	fragment: Fragment,
	onFilterSet: (TimeCardFilter?) -> Unit
) : AbstractMultiChoiceComponent<Class<out TimeCard.ClockType>>(
	fragment,
	"TimeCardsByTypeFilter",
	// string resource id
	2131953743,
	onSelection = { statusTypes, all ->
		onFilterSet(
			if (all) null else TimeCardFilter.ByTypes(statusTypes)
		)
	},
) {
	override fun formatItem(item: Class<out TimeCard.ClockType>, position: Int, context: Context): String {
		return formatTypeLabel(item, position, context)
	}

	protected fun formatTypeLabel(
		item: Class<out TimeCard.ClockType>,
		position: Int,
		context: Context
	): String {
		return item.getTypeLabel(context)
	}

	fun setSelectedTypes(timeCardFilter: TimeCardFilter.ByTypes?) {
		// This fixed list of three clock type classes is what the dialog offers, in this order.
		val clockTypes = listOf(
			TimeCard.ClockType.GPS::class.java,
			TimeCard.ClockType.KioskClock::class.java,
			TimeCard.ClockType.ManualClock::class.java,
		)
		// A null filter opens the dialog with no saved selection.
		val selectedClockTypes = timeCardFilter?.types
		showDialog(clockTypes, selectedClockTypes)
	}
}
