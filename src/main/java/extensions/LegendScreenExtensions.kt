package extensions

import android.app.Activity
import android.app.Dialog
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import app.common.bindScrollToBottom as scrollToBottomOnGrowth
import app.common.navigationClicks as toolbarNavigationClicks
import app.common.textChanges as editTextChanges

/** The screens' view helpers under the names the legend picker calls (they are app.common's and common's). */
fun bindDialogToLifecycle(activity: Activity, owner: LifecycleOwner, dialog: Dialog, onDismissed: (() -> Unit)?) =
    common.bindDialogToLifecycle(activity, owner, dialog, onDismissed)

fun RecyclerView.bindScrollToBottom(): Disposable = scrollToBottomOnGrowth()

fun Toolbar.navigationClicks(): Observable<Unit> = toolbarNavigationClicks()

fun EditText.textChanges(debounce: Boolean): Observable<String> = editTextChanges(debounce)

fun logError(message: String) = Timber.e(message)
