package app.geofence3

import app.logging.Timestamp
import java.util.concurrent.TimeUnit

class PendingGeofence(
    val id: String,
    val createdTimestamp: Timestamp,
    val isGeofenceInitiated: Boolean
) {

    /**
     * Only id counts, so sets keep one entry per id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is PendingGeofence) return false
        return other.id == this.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * 36 hours is 2160 minutes, so expiry needs 2162 or more.
     */
    fun isExpired(): Boolean {
        // Expired once more than one and a half days (in minutes) have passed since creation
        if (createdTimestamp.elapsedSince(TimeUnit.MINUTES) > 2161L) {
            return true
        }
        return false
    }
}
