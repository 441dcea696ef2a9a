/*
 * Shows a confirm dialog for a required break and reports true when it is accepted and false when
 * it is declined. The fragment variant forwards to its activity.
 */
package dialogs

import android.app.Activity
import androidx.fragment.app.Fragment
import app.common.logDialogError
import app.common.showDialog
import app.dialog.DialogState
import app.dialog2.ConfirmDialogBuilder

fun Activity.showRequiredBreakAlert(
    requiredBreak: DialogState.Required,
    onDismissed: (Boolean) -> Unit) {
  // A finishing activity gets no dialog: the error is logged and onDismissed is never called.
  if (isFinishing) {
    logDialogError("Calling showAlert when activity is finishing")
    return
  }
  ConfirmDialogBuilder(this).apply {
    setTitle(requiredBreak.title)
    setMessage(requiredBreak.message)
    setPositiveButton(requiredBreak.acceptLabel) { _, _ -> onDismissed(true) }
    setNegativeButton(requiredBreak.declineLabel) { _, _ -> onDismissed(false) }
  }
  .create()
  .apply { show() }
  .also { dialog -> showDialog(null, dialog, null) }
}

fun Fragment.showRequiredBreakAlertFromFragment(
    requiredBreak: DialogState.Required,
    onDismissed: (Boolean) -> Unit) {
  // requireActivity throws if the fragment is not attached.
  requireActivity().showRequiredBreakAlert(requiredBreak, onDismissed)
}
