/*
 * Fragment extensions that show a confirm dialog for three time card errors. Each one first
 * checks, in order, that the fragment has an activity, that it has a view and that the activity is
 * not finishing, logging and returning if any check fails. It then builds the dialog from the
 * error's text, shows it and passes it to showDialog with the view's lifecycle owner.
 */
package app.epoxy.models

import androidx.fragment.app.Fragment
import app.common.logDialogError
import app.common.showDialog
import app.dialog2.ConfirmDialogBuilder
import com.elvotec.crew.R
import com.elvotec.crew.timecards.domain.model.TimeCardActionError

/**
 * Shows the daily time limit error with its title and body; OK runs onDismissed and Learn more
 * runs onLearnMore.
 */
fun Fragment.showExceedDailyTimeLimitAlert(
    requiredBreak: TimeCardActionError.ExceedDailyTimeLimit,
    onDismissed: () -> Unit,
    onLearnMore: () -> Unit,
) {
    val activity = activity
    if (activity == null) {
        logDialogError("Calling showAlert on fragment not attached to activity")
        return
    }

    // viewLifecycleOwner throws while the fragment has no view
    val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
    if (lifecycleOwner == null) {
        logDialogError("Calling showAlert when fragment has no view")
        return
    }

    // Checked last, after the attachment and view checks have passed.
    if (activity.isFinishing) {
        logDialogError("Calling showAlert when activity is finishing")
        return
    }

    val dialogBuilder = ConfirmDialogBuilder(activity)
    dialogBuilder.setTitle(requiredBreak.title)
    dialogBuilder.setMessage(requiredBreak.bodyMessage)

    dialogBuilder.setPositiveButton(R.string.ok) { _, _ ->
        onDismissed()
    }

    // Negative slot is used for Learn more, so it sits apart from the OK button.
    dialogBuilder.setNegativeAction(R.string.learn_more) {
        onLearnMore()
    }

    val dialog = dialogBuilder.create()
    dialog.show()

    // showDialog receives the view's lifecycle owner, not the fragment itself.
    activity.showDialog(lifecycleOwner, dialog, null)
}

/**
 * Same checks and dialog layout as the daily limit alert, with the title and message taken from
 * the InvalidTimeLimit cause.
 */
fun Fragment.showInvalidTimeLimitAlert(
    cause: TimeCardActionError.InvalidTimeLimit,
    onDismissed: () -> Unit,
    onLearnMore: () -> Unit,
) {
    val activity = activity
    if (activity == null) {
        logDialogError("Calling showAlert on fragment not attached to activity")
        return
    }

    // viewLifecycleOwner throws while the fragment has no view
    val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
    if (lifecycleOwner == null) {
        logDialogError("Calling showAlert when fragment has no view")
        return
    }

    if (activity.isFinishing) {
        logDialogError("Calling showAlert when activity is finishing")
        return
    }

    val dialogBuilder = ConfirmDialogBuilder(activity)
    dialogBuilder.setTitle(cause.title)
    dialogBuilder.setMessage(cause.bodyMessage)

    dialogBuilder.setPositiveButton(R.string.ok) { _, _ ->
        onDismissed()
    }

    dialogBuilder.setNegativeAction(R.string.learn_more) {
        onLearnMore()
    }

    val dialog = dialogBuilder.create()
    dialog.show()

    activity.showDialog(lifecycleOwner, dialog, null)
}

/**
 * Unlike the two alerts above, this one sets no title and offers only OK, so it takes no learn
 * more callback.
 */
fun Fragment.showInvalidTimeRangeAlert(
    cause: TimeCardActionError.InvalidTimeRange,
    onDismissed: () -> Unit,
) {
    val activity = activity
    if (activity == null) {
        logDialogError("Calling showAlert on fragment not attached to activity")
        return
    }

    // viewLifecycleOwner throws while the fragment has no view
    val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
    if (lifecycleOwner == null) {
        logDialogError("Calling showAlert when fragment has no view")
        return
    }

    if (activity.isFinishing) {
        logDialogError("Calling showAlert when activity is finishing")
        return
    }

    val dialogBuilder = ConfirmDialogBuilder(activity)
    // Only the body message of the cause is shown.
    dialogBuilder.setMessage(cause.bodyMessage)

    dialogBuilder.setPositiveButton(R.string.ok) { _, _ ->
        onDismissed()
    }

    val dialog = dialogBuilder.create()
    dialog.show()

    // Handed over after show(), just as in the other two alerts.
    activity.showDialog(lifecycleOwner, dialog, null)
}
