package app.common

import android.app.Dialog
import androidx.lifecycle.LifecycleOwner

/**
 * An activity that keeps track of the one dialog it shows.
 */
interface DialogHost {
    fun onDialogShown(owner: LifecycleOwner?, dialog: Dialog, tag: String?)

    fun dismissByName(name: String)
}
