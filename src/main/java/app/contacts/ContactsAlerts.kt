/*
 * Shows the two contacts-permission dialogs on an Activity. One sends the user to the app's
 * settings screen, and the other asks to continue the permission request. Each skips the dialog
 * and logs an error when the activity is finishing. Otherwise it builds a confirm dialog, shows it
 * and passes it to showDialog.
 */
package app.contacts

import android.app.Activity
import app.common.logDialogError
import app.common.showDialog
import app.core.device.PermissionRequest
import app.dialog2.ConfirmDialogBuilder
import com.elvotec.crew.R

fun Activity.showSettingsAlert() {
    when {
        // No dialog is built for a finishing activity; only an error is logged.
        isFinishing -> logDialogError("Calling showAlert when activity is finishing")
        else -> ConfirmDialogBuilder(this).apply {
            setMessage(R.string.permission_contacts_denied_message)
            setPositiveAction(R.string.permission_contacts_denied_positive) { openSettings(this@showSettingsAlert) }
            setNegativeAction(R.string.alert_cancel)
        }.create().also {
            it.show()
            showDialog(null, it, null)
        }
    }
}

private fun openSettings(activity: Activity) {
    PermissionRequest.openAppSettings(activity)
}

fun Activity.showContinueAlert(onContinueRequest: () -> Unit) {
    when {
        isFinishing -> logDialogError("Calling showAlert when activity is finishing")
        else -> ConfirmDialogBuilder(this).apply {
            setMessage(R.string.permission_contacts_rationale_message)
            setPositiveAction(R.string.permission_contacts_rationale_positive, onContinueRequest)
            setNegativeAction(R.string.alert_cancel)
        }.create().also {
            it.show()
            showDialog(null, it, null)
        }
    }
}
