/*
 * Shows a non-cancelable feature-restricted alert from a fragment, and checks a form error for one
 * rule-group error.
 */
package app.ui.dialog

import androidx.fragment.app.Fragment
import app.R
import app.common.logDialogError
import app.common.showDialog
import app.dialog2.ConfirmDialogBuilder
import app.rulegroup.models.RuleGroupValidationError
import com.elvotec.core.presentation.model.FormValidationError

fun Fragment.showAlert() {
    val activity = activity
    if (activity == null) {
        logDialogError("Calling showAlert on fragment not attached to activity")
        return
    }
    // viewLifecycleOwner throws while the fragment has no view
    val owner = try {
        this.viewLifecycleOwner
    } catch (e: Throwable) {
        null
    }
    if (owner == null) {
        logDialogError("Calling showAlert when fragment has no view")
        return
    }
    if (activity.isFinishing) {
        logDialogError("Calling showAlert when activity is finishing")
        return
    }
    val builder = ConfirmDialogBuilder(activity)
    builder.setTitle(2131952042)
    builder.setMessage(R.string.message_feature_restricted)
    builder.setCancelable(false)
    builder.setNegativeAction(R.string.message_ok)
    val dialog = builder.create()
    dialog.show()
    // Passing the view lifecycle owner hands the shown dialog to showDialog together with that
    // fragment view's lifecycle.
    activity.showDialog(owner, dialog, null )
}

/**
 * True when firstOf finds no automated clock-in with clock-in photo error.
 */
fun FormValidationError.hasNoClockInError(): Boolean =
        firstOf(RuleGroupValidationError.AutomatedClockInCannotBeUsedWithClockInPhoto) == null
