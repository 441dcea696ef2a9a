package info

import android.app.Activity
import app.core.device.openUrl

/** Shows the help page at [url] (a section's "learn more"). */
fun showInfoSheet(activity: Activity, url: String) = activity.openUrl(url)
