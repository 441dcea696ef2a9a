/*
 * Shows a non-cancellable progress dialog while a request reports loading progress, and dismisses
 * it when the request succeeds or fails. handleRequest drives the flow, and dialog and binding are
 * the shared state. The binding is kept only while a dialog is actually on screen, so progress
 * updates are dropped when none could be shown.
 */
package app.ui.gallery

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.common.logDialogError
import app.common.showDialog
import app.dialog2.ChoiceMarker
import app.dialog2.ConfirmDialogBuilder
import app.note.model.AttachmentState
import app.ui.binding.AlertBinding

class AlertPresenter(private val fragment: Fragment) : ChoiceMarker {

    private var dialog: AlertDialog? = null
    private var binding: AlertBinding? = null

    fun handleRequest(downloadRequest: StatefulModel<*>) {
        // The fields are cleared before dismiss so that a later loading state opens a fresh
        // dialog.
        when (downloadRequest) {
            is SuccessResult<*>, is FailResult<*> -> dialog?.let {
                binding = null
                dialog = null
                it.dismiss()
            }
            is LoadingState<*> -> showFailure(downloadRequest)
            EmptyItemModel -> Unit
        }
    }

    /** Closes the progress dialog, if one is shown, before a new request. */
    fun reset() {
        val shown = dialog
        binding = null
        dialog = null
        shown?.dismiss()
    }

    private fun showFailure(state: LoadingState<*>) {
        // Loading states without an AttachmentState.Progress value are ignored.
        val progress = state.value as? AttachmentState.Progress ?: return
        showAlert()
        binding?.progressIndicator?.setProgressCompat(progress.percent, true)
    }

    fun showAlert() {
        // An existing dialog is reused, so repeated progress updates only move the indicator.
        if (dialog != null) return
        val context = fragment.context ?: return
        val binding = AlertBinding.inflate(LayoutInflater.from(context))
        val activity = fragment.activity
        val shownDialog: AlertDialog? = if (activity == null) {
            logDialogError("Calling showAlert on fragment not attached to activity")
            null
        } else {
            // viewLifecycleOwner throws when the fragment has no view, so that failure is turned
            // into null.
            val owner = runCatching { fragment.viewLifecycleOwner }.getOrNull()
            if (owner == null) {
                logDialogError("Calling showAlert when fragment has no view")
                null
            } else if (activity.isFinishing) {
                logDialogError("Calling showAlert when activity is finishing")
                null
            } else {
                ConfirmDialogBuilder(activity).apply {
                    // The dialog is not cancellable, so only a finished request or reset closes
                    // it.
                    setCancelable(false)
                    setTitle(2131952952)
                    setView(binding.root)
                }.create().apply {
                    show()
                    activity.showDialog(owner, this, null)
                }
            }
        }
        this.dialog = shownDialog
        if (shownDialog != null) {
            this.binding = binding
        }
    }
}
