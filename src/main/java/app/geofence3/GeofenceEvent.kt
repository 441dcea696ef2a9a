/*
 * Pairs a nullable geofence id with uptime and elapsed-realtime readings taken once at
 * construction, serialized by Gson under short keys.
 */
package app.geofence3

import android.os.SystemClock
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

class GeofenceEvent(
    @field:SerializedName("geofence_id")
    val geofenceId: String?
) {
    @field:SerializedName("ut")
    val upTimeInSecs: Long

    @field:SerializedName("et")
    val elapsedTimeInSecs: Long

    init {
        val unit = TimeUnit.MILLISECONDS
        upTimeInSecs = unit.toSeconds(SystemClock.uptimeMillis())
        // Elapsed realtime includes deep sleep, but uptime does not; 1999 ms truncates to 1
        // second.
        elapsedTimeInSecs = unit.toSeconds(SystemClock.elapsedRealtime())
    }
}
