/*
 * Acts only on exits from the stationary geofence that GeofenceHelper.addStationaryGeofence
 * registers, and entries do nothing. On exit it takes the first triggering geofence whose request
 * id StationaryVisit recognises as stationary. It converts that id with stationaryId and passes
 * the result to GeofenceTracker.onStationary. If no geofence matches, the event is dropped.
 */
package com.elvotec.crew.meerkat.geofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.location.GeofencingEvent
import app.logging.GeofenceTracker
import app.geofence3.StationaryVisit

class StationaryGeofenceBroadcastReceiver : BaseGeofenceReceiver("meerkat.StationaryGeofenceBroadcastReceiver.action.GEOFENCE_EVENT") {

    override fun onGeofenceEntered(geofencingEvent: GeofencingEvent) {}

    override fun onGeofenceExited(geofencingEvent: GeofencingEvent) {
        val geofenceId = geofencingEvent.triggeringGeofences
            ?.firstOrNull { StationaryVisit.isStationaryGeofence(it.requestId) }
            ?.requestId
            ?: return
        getLogger().i("Stationary Geofence exit $geofenceId")
        GeofenceTracker.onStationary(StationaryVisit.stationaryId(geofenceId))
    }

    companion object {
        /**
         * This intent has its own component and action, so its PendingIntent stays distinct from
         * the batch receiver's even though both use request code 0. The action must equal the
         * constructor's.
         */
        fun getPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, StationaryGeofenceBroadcastReceiver::class.java).apply {
                action = "meerkat.StationaryGeofenceBroadcastReceiver.action.GEOFENCE_EVENT"
            }
            // Geofencing needs a mutable PendingIntent on Android 12 and later
            return PendingIntent.getBroadcast(
                context, 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
        }
    }
}
