/*
 * Snapshots device and app facts once, at construction: the stored device id, phone or tablet from
 * a resource flag, the OS and app versions, and screen size and density. None of these values
 * refresh afterwards.
 */
package app.core.device

import android.app.Application
import android.os.Build
import app.cache.DeviceIdPreference
import com.elvotec.crew.R

class DeviceProfile(app: Application, deviceIdPreference: DeviceIdPreference) {

  enum class DeviceType {
    Phone,
    Tablet,
  }

  val deviceId = deviceIdPreference.value
  private val deviceType =
    if (app.resources.getBoolean(R.bool.isTablet)) {
      DeviceType.Tablet
    } else {
      DeviceType.Phone
    }
  val platform = "android"
  val osVersion = Build.VERSION.RELEASE
  val appVersion = app.getVersionName()
  val appVersionCode = app.getVersionCode()
  /**
   * The screen fields are assigned in init from a single display metrics object.
   */
  val screenWidth: Int
  val screenHeight: Int
  val density: Float

  init {
    val metrics = app.resources.displayMetrics
    screenWidth = metrics.widthPixels
    screenHeight = metrics.heightPixels
    density = metrics.density
  }
}
