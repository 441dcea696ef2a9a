package pickers

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.dialog2.ChoiceMarker
import app.schedule2.LeaveRequest.LeaveStatus
import app.schedule2.TimeOffFilter
import com.elvotec.crew.R
import labels.label

/** The status filter's picker: a dialog of the request statuses; none picked clears the filter. */
class ItemAction(private val fragment: Fragment, private val onSelected: (TimeOffFilter.ByStatus?) -> Unit) : ChoiceMarker {

    fun select(filter: TimeOffFilter.ByStatus?) {
        val statuses = LeaveStatus.entries
        val checked = BooleanArray(statuses.size) { filter?.statuses.orEmpty().contains(statuses[it]) }
        val context = fragment.requireContext()
        AlertDialog.Builder(context)
            .setTitle(R.string.timeoff_filter_status)
            .setMultiChoiceItems(statuses.map { context.getString(it.label) }.toTypedArray(), checked) { _, i, on -> checked[i] = on }
            .setPositiveButton(R.string.ok) { _, _ ->
                onSelected(statuses.filterIndexed { i, _ -> checked[i] }.takeIf { it.isNotEmpty() }?.let(TimeOffFilter::ByStatus))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
