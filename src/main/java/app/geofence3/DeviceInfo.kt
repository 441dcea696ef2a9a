package app.geofence3

import android.os.Build
import com.google.gson.annotations.SerializedName
import java.util.TimeZone

/**
 * Device and software information data
 *
 * @property deviceModel Model of the device
 * @property osVersion Android release version
 */
class DeviceInfo(
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("meerkat_version") val meerkatVersion: String
) {
  /**
   * These four fields are not constructor parameters. They are read from the device and default
   * time zone when the object is built.
   */
  @SerializedName("device_model") val deviceModel: String = Build.MODEL
  @SerializedName("platform") val platform = "android"
  @SerializedName("os_version") val osVersion: String = Build.VERSION.RELEASE
  /**
   * This holds the zone id at construction, so a later zone change shows only in a new instance.
   */
  @SerializedName("tz") val tz: String = TimeZone.getDefault().id
}
