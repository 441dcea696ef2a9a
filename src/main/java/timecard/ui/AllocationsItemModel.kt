/*
 * Shows the cost-allocation row as a highlighted time-tracking item whose value is a pluralised
 * count of allocations.
 */
package timecard.ui

import android.content.Context
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass

@EpoxyModelClass
abstract class AllocationsItemModel
  : TimeTrackingItemModel(R.string.timecards__allocation_label, R.string.timecards__add_cost_allocations, true) {
  @EpoxyAttribute lateinit var allocations: List<*>

  override fun valueText(context: Context): String? {
    // An empty list yields null for the fallback text; three items pass 3 as both quantity and
    // format argument.
    return if (allocations.isEmpty()) {
      null
    } else {
      context.resources.getQuantityString(R.plurals.timecards__items, allocations.size, allocations.size)
    }
  }
}
