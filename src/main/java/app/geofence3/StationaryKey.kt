/*
 * Wraps a stationary id that Gson serializes under the key "id".
 */
package app.geofence3

import com.google.gson.annotations.SerializedName

class StationaryKey(
    @field:SerializedName("id")
    val stationaryId: String
)
