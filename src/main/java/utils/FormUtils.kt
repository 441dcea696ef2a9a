package utils

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import app.common.formatTime
import app.common.showDialog
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import app.common.navigationClicks as toolbarNavigationClicks

fun logWarning(message: String) = timber.log.Timber.w(message)

/** Hands a shown [dialog] to the activity, which dismisses it with [lifecycleOwner]. */
fun bindToLifecycle(activity: Activity, lifecycleOwner: LifecycleOwner, dialog: Dialog, tag: String?) =
    activity.showDialog(lifecycleOwner, dialog, tag)

fun Toolbar.navigationClicks(): Observable<Unit> = toolbarNavigationClicks()

/** The time of day, or with [durationStyle] the time since midnight as hours and minutes (24-hour form). */
fun Date.toFormattedTime(durationStyle: Boolean = false): String = formatTime(force24Hours = durationStyle).toString()
