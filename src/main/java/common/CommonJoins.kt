package common

import android.content.Context
import androidx.fragment.app.Fragment
import app.cache2.Duration2
import com.google.android.material.snackbar.Snackbar
import app.common.formatDuration as durationText
import app.common.showSnackbar as snackbar

/* The helpers under the names a worker's project time screen calls them by, joined to app.common's. */

fun Duration2.formatDuration(context: Context): String = durationText(context)

/** Shows a short snackbar on the fragment's view, set up by [setUp]. */
fun Fragment.showSnackbar(setUp: Snackbar.() -> Unit) = snackbar { it.setUp() }
