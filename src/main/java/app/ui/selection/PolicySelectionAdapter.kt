/*
 * Shows a single-choice dialog of PayType values, labelled from each value's string resource. The
 * chosen item is cast back to PayType before onPolicySelected runs.
 */
package app.ui.selection

import android.content.Context
import androidx.fragment.app.Fragment
import app.R
import app.dialog2.SingleChoiceDialog
import app.forms.PayType

class PolicySelectionAdapter(
    fragment: Fragment,
    onPolicySelected: (PayType) -> Unit
) : SingleChoiceDialog(
    fragment = fragment,
    titleRes = R.string.pay_policy_toolbar_title,
    onSelection = { onPolicySelected(it as PayType) }
) {

    override fun getItemLabel(item: Any?, index: Int, context: Context): String {
        item as PayType
        return context.getString(item.nameResId)
    }

    // Offers all PayType values in declaration order, and hands policy to show unchanged, even
    // when it is null.
    fun select(policy: PayType?) {
        show(items = PayType.values().toList(), selectedValue = policy)
    }
}
