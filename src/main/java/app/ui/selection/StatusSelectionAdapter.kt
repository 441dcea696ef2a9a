/*
 * Shows a single-choice dialog of ExemptionStatus values, labelled from each value's string
 * resource, and casts the chosen item back to ExemptionStatus for onStatusSelected.
 */
package app.ui.selection

import android.content.Context
import androidx.fragment.app.Fragment
import app.R
import app.dialog2.SingleChoiceDialog
import app.forms.ExemptionStatus

class StatusSelectionAdapter(
    fragment: Fragment,
    onStatusSelected: (ExemptionStatus) -> Unit
) : SingleChoiceDialog(
    fragment = fragment,
    titleRes = R.string.exemption_status_title,
    onSelection = { onStatusSelected(it as ExemptionStatus) }
) {

    override fun getItemLabel(item: Any?, index: Int, context: Context): String {
        item as ExemptionStatus
        return context.getString(item.nameResId)
    }

    // Offers all ExemptionStatus values in declaration order and passes status to show as the
    // preselected value, null included.
    fun select(status: ExemptionStatus?) {
        show(items = ExemptionStatus.values().toList(), selectedValue = status)
    }
}
