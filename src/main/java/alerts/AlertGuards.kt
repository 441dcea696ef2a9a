package alerts

import android.app.Activity
import android.app.Dialog
import androidx.lifecycle.LifecycleOwner
import common.bindDialogToLifecycle

/** The names the add-allocation wizard gives the dialog guards: a note when an alert is not shown, a shown one tied to the screen's life. */
fun reportError(message: String) = app.common.logDialogError(message)

fun dismissOnDestroy(activity: Activity, owner: LifecycleOwner, dialog: Dialog, onDismissed: (() -> Unit)?) =
    bindDialogToLifecycle(activity, owner, dialog, onDismissed)
