/*
 * Circular geofence with id, centre and radius, serialized by Gson under short keys.
 */
package app.geofence3

import com.google.gson.annotations.SerializedName

class GeofenceRegion(
  @SerializedName("geofence_id") val geofenceId: Int,
  @SerializedName("la") val latitud: Double,
  @SerializedName("lo") val longitude: Double,
  @SerializedName("r") val radius: Float
)
