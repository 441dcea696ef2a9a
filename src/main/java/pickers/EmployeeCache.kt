package pickers

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.access.Organization
import app.dialog2.ChoiceMarker
import app.schedule2.TimeOffFilter
import com.elvotec.crew.R

/** The worker filter's picker: a dialog of the organization's workers; none picked clears the filter. */
class EmployeeCache(private val fragment: Fragment, private val onSelected: (TimeOffFilter.ByWorkers?) -> Unit) : ChoiceMarker {

    fun select(organization: Organization, filter: TimeOffFilter.ByWorkers?) {
        val workers = organization.workers
        val checked = BooleanArray(workers.size) { filter?.employeeIds.orEmpty().contains(workers[it].id) }
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.timeoff_filter_workers)
            .setMultiChoiceItems(workers.map { it.personalDetails.fullName }.toTypedArray(), checked) { _, i, on -> checked[i] = on }
            .setPositiveButton(R.string.ok) { _, _ ->
                onSelected(workers.filterIndexed { i, _ -> checked[i] }.map { it.id }.toSet().takeIf { it.isNotEmpty() }?.let(TimeOffFilter::ByWorkers))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
