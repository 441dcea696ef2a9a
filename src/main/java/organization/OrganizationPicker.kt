package organization

import android.content.Context
import androidx.fragment.app.Fragment
import app.access.Employee
import app.dialog2.SingleChoiceDialog
import com.elvotec.crew.R

/**
 * Lets the user pick which of their organizations (one employee each) to work in; the choice
 * goes to [onEmployeeSelected].
 */
class OrganizationPicker(
    fragment: Fragment,
    onEmployeeSelected: (Employee) -> Unit
) : SingleChoiceDialog(
    fragment = fragment,
    titleRes = R.string.settings_switch_organization_opt,
    onSelection = { onEmployeeSelected(it as Employee) }
) {
    override fun getItemLabel(item: Any?, index: Int, context: Context): String = (item as Employee).organization.name
}
