/*
 * Base for single-choice dialogs over EmployeeInfo items: subclasses supply the title, each item
 * is labelled with its full name, and the chosen item is cast back before onSelection runs.
 */
package app.ui.selection

import android.content.Context
import androidx.fragment.app.Fragment
import app.access.EmployeeInfo
import app.dialog2.SingleChoiceDialog

abstract class SelectionAdapter(
    fragment: Fragment,
    titleRes: Int,
    onSelection: (EmployeeInfo) -> Unit
) : SingleChoiceDialog(
    fragment = fragment,
    titleRes = titleRes,
    onSelection = { onSelection(it as EmployeeInfo) }
) {

    override fun getItemLabel(item: Any?, index: Int, context: Context): String {
        return (item as EmployeeInfo).personalDetails.fullName
    }
}
