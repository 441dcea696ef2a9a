package common

import android.app.Activity
import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

/** Dismisses [dialog] when [owner] is destroyed, then runs [onDismissed]; the activity is the dialog's host. */
fun bindDialogToLifecycle(activity: Activity, owner: LifecycleOwner, dialog: Dialog, onDismissed: (() -> Unit)?) {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            if (dialog.isShowing && !activity.isDestroyed) dialog.dismiss()
            onDismissed?.invoke()
        }
    })
}

/** Logs a warning about a call made in the wrong state. */
fun logWarnIfDebug(message: String) = Timber.w(message)
