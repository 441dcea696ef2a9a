package app.geofence3

import com.google.gson.annotations.SerializedName

/**
 * Battery status data
 */
class BatteryStatus(
  @SerializedName("battery_level") val batteryLevel: Float,
  @SerializedName("battery_state") val batteryState: String
)
