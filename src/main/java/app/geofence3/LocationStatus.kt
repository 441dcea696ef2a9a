/*
 * Carries location permission, accuracy and provider for Gson, built directly or from
 * LocationAccuracy and LocationType.
 */
package app.geofence3

import app.background.LocationAccuracy
import app.background.LocationType
import com.google.gson.annotations.SerializedName

/**
 * Location status data
 */
class LocationStatus(
  @SerializedName("has_permission") val hasPermission: Boolean,
  @SerializedName("accuracy") val accuracy: String,
  @SerializedName("provider") val provider: String
) {
  /**
   * Permission counts as granted only for Full accuracy; provider takes the enum constant name.
   */
  constructor(locationAccuracy: LocationAccuracy, locationType: LocationType) :
      this(
          hasPermission = locationAccuracy == LocationAccuracy.Full,
          accuracy = locationAccuracy.value,
          provider = locationType.name
      )
}
