package app.common

import android.app.Activity
import android.app.Dialog
import androidx.lifecycle.LifecycleOwner
import common.bindDialogToLifecycle
import common.logWarnIfDebug

/** A screen's dialogs: the note when one is not shown, and the tie of a shown one to the screen's life. */
object CommonDialogs {
    fun logAlertSkipped(message: String) = logWarnIfDebug(message)

    fun bindToLifecycle(activity: Activity, owner: LifecycleOwner, dialog: Dialog, onDismissed: (() -> Unit)?) =
        bindDialogToLifecycle(activity, owner, dialog, onDismissed)

    fun logDialogError(message: String) = app.common.logDialogError(message)

    fun showDialog(activity: Activity, owner: LifecycleOwner, dialog: Dialog, onDismissed: (() -> Unit)?) =
        bindDialogToLifecycle(activity, owner, dialog, onDismissed)
}
