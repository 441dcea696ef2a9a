package app.common

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

/* The dialog, snackbar and log helpers under the names the project-time rule group screens call them by. */

fun logError(message: String) = Timber.e(message)

/** Dismisses [dialog] when [owner] is destroyed. */
fun bindDialogToLifecycle(activity: Activity, owner: LifecycleOwner, dialog: Dialog, onDismissed: (() -> Unit)?) =
    common.bindDialogToLifecycle(activity, owner, dialog, onDismissed)

/** Shows a short snackbar on the fragment's view, set up by [setUp]. */
fun Fragment.showSnackbar(setUp: (Snackbar) -> Unit) {
    val view = view ?: return
    Snackbar.make(view, "", Snackbar.LENGTH_SHORT).also(setUp).show()
}
