/*
 * Checks whether the organization's empty state asks for company settings. If it does, a confirm
 * dialog is shown whose positive action calls onPressSetup; otherwise onSettingValid runs at once.
 * A null organization counts as valid.
 */
package app.ui.helpers

import androidx.fragment.app.Fragment
import app.access.Organization
import app.common.logDialogError
import app.common.showDialog
import com.elvotec.crew.R
import app.dialog2.ConfirmDialogBuilder

fun Fragment.showAlert(
    organization: Organization?,
    onPressSetup: () -> Unit,
    onSettingValid: () -> Unit
) {
    if (organization?.emptyState?.showCompanySettings == true) {
        val activity = activity
        if (activity == null) {
            logDialogError("Calling showAlert on fragment not attached to activity")
            return
        }
        // viewLifecycleOwner throws when the fragment has no view, so runCatching turns that into
        // null. Whenever a guard returns early, neither callback runs.
        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
        if (lifecycleOwner == null) {
            logDialogError("Calling showAlert when fragment has no view")
            return
        }
        if (activity.isFinishing) {
            logDialogError("Calling showAlert when activity is finishing")
            return
        }

        val dialog = ConfirmDialogBuilder(activity).apply {
            setTitle(R.string.cannot_clock_in)
            setMessage(R.string.fix_your_company_settings_first)
            setPositiveAction(R.string.fix_company_settings) { onPressSetup() }
        }.create()
        dialog.show()
        activity.showDialog(lifecycleOwner, dialog, null)
    } else {
        onSettingValid()
    }
}
