/*
 * Lists the kinds of recorded events; Gson writes each constant under its serialized name rather
 * than its Kotlin name.
 */
package app.geofence3

import com.google.gson.annotations.SerializedName

/**
 * Describes a recorded event type
 */
enum class EventType {
  @SerializedName("session_start") SessionStart,
  @SerializedName("device_info") DeviceInfo,
  @SerializedName("session_end") SessionEnd,
  @SerializedName("ha_start") HaStart,
  @SerializedName("ha_end") HaEnd,
  @SerializedName("app_kill") AppKill,
  @SerializedName("app_start") AppStart,
  /**
   * Several serialized names are abbreviated, so changing one changes the value written out, while
   * renaming only the constant does not.
   */
  @SerializedName("net_off") NetworkOff,
  @SerializedName("net_on") NetworkOn,
  @SerializedName("location_off") LocationOff,
  @SerializedName("activity_off") ActivityOff,
  @SerializedName("batt_meter") BatteryMeter,
  @SerializedName("employee") Employee,
  /**
   * ErrorInfo.ErrorCode uses this same serialized string for a constant in a different enum.
   */
  @SerializedName("stationary_geofence_update") StationaryGeofenceUpdate,
  @SerializedName("stationary_geofence_exit") StationaryGeofenceExit,
  @SerializedName("power_saver_settings_info") PowerSaverSettingsInfo,
  @SerializedName("geofence_entry") GeofenceEntry,
  @SerializedName("geofence_exit") GeofenceExit,
  @SerializedName("error") Error
}
