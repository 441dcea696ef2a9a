package app.common

import androidx.fragment.app.Fragment
import app.dialog2.ConfirmDialogBuilder

/**
 * Shows the dialog that [configure] sets up, only while the fragment is attached, has a view and
 * its activity is not finishing; otherwise the reason is logged and nothing is shown.
 */
fun Fragment.showAlert(configure: ConfirmDialogBuilder.() -> Unit) {
    val activity = activity ?: return logDialogError("Calling showAlert on fragment not attached to activity")
    val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
        ?: return logDialogError("Calling showAlert when fragment has no view")
    if (activity.isFinishing) return logDialogError("Calling showAlert when activity is finishing")
    val dialog = ConfirmDialogBuilder(activity).apply(configure).create()
    dialog.show()
    activity.showDialog(lifecycleOwner, dialog, null)
}
