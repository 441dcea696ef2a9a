/*
 * Shows OvertimeRule items in a single-choice dialog, labelled by each rule's name, and casts the
 * chosen item back for onRuleSelected.
 */
package app.ui.selection

import android.content.Context
import androidx.fragment.app.Fragment
import app.R
import app.dialog2.SingleChoiceDialog
import app.model.OvertimeRule

class RuleSelectionAdapter(
    fragment: Fragment,
    onRuleSelected: (OvertimeRule) -> Unit
) : SingleChoiceDialog(
    fragment = fragment,
    titleRes = R.string.ot_rule_title,
    onSelection = { onRuleSelected(it as OvertimeRule) }
) {

    // An item that is not an OvertimeRule makes this cast throw ClassCastException.
    override fun getItemLabel(item: Any?, index: Int, context: Context): String {
        item as OvertimeRule
        return item.name
    }
}
