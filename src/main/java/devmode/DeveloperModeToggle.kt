/*
 * Keeps a developer-mode flag as a boolean preference that defaults to whether the app is
 * debuggable. It exposes the flag as a Dismissible whose visibility follows the flag. Dismissing
 * flips the flag only when the package name contains ".dev".
 */
package devmode

import android.app.Application
import android.widget.Toast
import app.cache.Preference
import app.cache.PreferenceStore
import app.core.device.isDebuggable
import me.Dismissible

internal class DeveloperModeToggle(
  private val app: Application,
  store: PreferenceStore,
): Preference<Boolean>(
  store = store,
  name = "developerMode",
  defaultValue = app.isDebuggable(),
), Dismissible {

  // Only development builds are allowed to switch developer mode
  private val isDevPackage = app.packageName.contains(".dev")

  override fun isVisible(): Boolean {
    return value
  }

  override fun dismiss() {
    // Other packages return here and leave the stored value unchanged.
    if (!isDevPackage) return
    // Each call inverts the flag and shows a long toast, because the change only takes effect
    // after a restart.
    when {
      value -> {
        value = false
        Toast.makeText(app, "Developer mode DISABLED, restart the app", Toast.LENGTH_LONG).show()
      }
      else -> {
        value = true
        Toast.makeText(app, "Developer mode ENABLED, restart the app", Toast.LENGTH_LONG).show()
      }
    }
  }
}
