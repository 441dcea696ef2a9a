/*
 * Shows a non-cancelable permissions dialog whose agree action runs onContinueRequest, then passes
 * it to showDialog; if the activity is already finishing, it logs an error and returns without
 * building anything.
 */
package app.core.device

import android.app.Activity
import app.common.logDialogError
import app.common.showDialog
import app.dialog2.ConfirmDialogBuilder

fun Activity.showAlert(onContinueRequest: () -> Unit) {
  if (isFinishing) {
    logDialogError("Calling showAlert when activity is finishing")
    return
  }

  val builder = ConfirmDialogBuilder(this)
  builder.setTitle(R.string.permissions_alert_title)
  builder.setMessage(R.string.permissions_alert_message)
  builder.setPositiveAction(R.string.common_agree, onContinueRequest)
  builder.setCancelable(false)
  val dialog = builder.create()
  dialog.show()
  showDialog(null, dialog, null)
}
