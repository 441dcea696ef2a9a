/*
 * Opens a URL, given directly or as a string resource, in a Custom Tab with the page title shown;
 * any failure to launch is logged and shown to the user as a long toast.
 */
package app.core.device

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.elvotec.crew.R
import timber.log.Timber as a_2

fun Context.openUrlFromResource(resId: Int) {
  val url = getString(resId)
  openUrl(url)
}

fun Context.openUrl(url: String) {
  try {
    CustomTabsIntent.Builder()
      .setShowTitle(true)
      .build()
      .launchUrl(this, Uri.parse(url))
  } catch (error: Exception) {
    a_2.e(error, "Failed to open URL $url")
    Toast.makeText(this, R.string.no_web_browser_found, Toast.LENGTH_LONG).show()
  }
}
