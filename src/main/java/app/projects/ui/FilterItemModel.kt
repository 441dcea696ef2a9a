/*
 * Binds a filter row whose value text summarises the current ReportFilter: a formatted range for
 * date filters, a pluralised selected count for list-based filters, and an empty string when no
 * filter is set. Taps anywhere on the row go to onClicked.
 */
package app.projects.ui

import app.activity.ReportFilter
import app.common.formatDateRange
import app.common.clicks
import app.ui.binding.CoreItemFilterBinding
import viewbinding.BindingHolder
import viewbinding.ListItemModel

abstract class FilterItemModel : ListItemModel<CoreItemFilterBinding>(CoreItemFilterBinding::bind, R.layout.core_item_filter) {

    var filterState: ReportFilter? = null

    open var count: Int = 0

    lateinit var onClicked: () -> Unit

    /**
     * Zero yields an empty string instead of a zero-count text; otherwise count is passed as both
     * the plural quantity and the format argument, so three project ids choose the plural form for
     * 3 and insert 3.
     */
    private fun countText(holder: BindingHolder, count: Int) =
            if (count == 0) "" else holder.context.resources
                    .getQuantityString(R.plurals.x_selected, count, count)

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CoreItemFilterBinding
        binding.labelView.setText(count)
        binding.valueView.text = when (val filter = filterState) {
            is ReportFilter.ByDateRange -> (filter.min..filter.max).formatDateRange()
            is ReportFilter.ByProject -> countText(holder, filter.projectIds.size)
            is ReportFilter.ByProjectLocation -> countText(holder, filter.projectLocations.size)
            is ReportFilter.ByCustomers -> countText(holder, filter.customerIds.size)
            is ReportFilter.ByEmployees -> countText(holder, filter.employeeIds.size)
            is ReportFilter.ByTaskLabels -> countText(holder, filter.labelIds.size)
            is ReportFilter.ByDetailsType -> countText(holder, filter.types.size)
            null -> ""
        }

        holder.subscriptions.add(binding.root.clicks().subscribe { onClicked() })
    }
}
