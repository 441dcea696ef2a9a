/*
 * Converts Google Play services DetectedActivity integer codes into a fixed set of activity
 * values, which Gson writes out under their lowercase serialized names.
 */
package app.geofence3

import com.google.android.gms.location.DetectedActivity
import com.google.gson.annotations.SerializedName

/**
 * Describes a physical activity type
 *
 * @see DetectedActivity
 */
enum class ActivityType {
  @SerializedName("driving") Driving,
  @SerializedName("cycling") Cycling,
  @SerializedName("unknown") Unknown,
  @SerializedName("stationary") Stationary,
  @SerializedName("walking") Walking,
  @SerializedName("running") Running,
  @SerializedName("tilting") Tilting;

  companion object {

    /**
     * Convert a DetectedActivity value to an activity value
     *
     * @see DetectedActivity
     */
    fun of(detectedActivityType: Int): ActivityType =
        when (detectedActivityType) {
          // Any code not matched here falls through to Unknown, including DetectedActivity.UNKNOWN
          // itself.
          DetectedActivity.IN_VEHICLE -> Driving
          DetectedActivity.ON_BICYCLE -> Cycling
          // ON_FOOT and WALKING both become Walking, so the result cannot tell them apart.
          DetectedActivity.ON_FOOT -> Walking
          DetectedActivity.WALKING -> Walking
          DetectedActivity.STILL -> Stationary
          DetectedActivity.TILTING -> Tilting
          DetectedActivity.RUNNING -> Running
          else -> Unknown
        }
  }
}
