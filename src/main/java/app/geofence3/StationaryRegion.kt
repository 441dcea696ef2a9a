/*
 * Describes a circular stationary region with a centre, radius and optional start time in seconds,
 * serialized by Gson under short keys.
 */
package app.geofence3

import app.logging.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * The secondary constructor derives the id from the visit's visitId through
 * StationaryVisit.stationaryId, and leaves the start time null when no timestamp is passed.
 */
class StationaryRegion(
    @field:SerializedName("id")
    val stationaryId: String,

    @field:SerializedName("la")
    val latitud: Double,

    @field:SerializedName("lo")
    val longitude: Double,

    @field:SerializedName("r")
    val radius: Float,

    @field:SerializedName("st")
    val stationaryStartTimestampInSecs: Long?
) {

    // Convenience constructor building the region from a stationary visit
    constructor(geofenceInfo: StationaryVisit, timestamp: Timestamp? = null) :
            this(StationaryVisit.stationaryId(geofenceInfo.visitId),
                geofenceInfo.lat,
                geofenceInfo.long,
                geofenceInfo.radiusMeters,
                timestamp?.toSeconds())
}
