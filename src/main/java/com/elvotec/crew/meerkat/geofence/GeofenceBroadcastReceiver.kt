/*
 * Handles transitions for the batch of geofences that GeofenceHelper.addGeofences registers, and
 * passes them to GeofenceTracker as StationaryVisit values. The helper registers the PendingIntent
 * built by getPendingIntent. Its action string must equal the one given to the base constructor,
 * or onReceive ignores every event.
 */
package com.elvotec.crew.meerkat.geofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.location.GeofencingEvent
import app.logging.GeofenceTracker
import app.geofence3.StationaryVisit

/**
 * Receives geofence transition events such as when a geofence is entered or exited.
 */
class GeofenceBroadcastReceiver : BaseGeofenceReceiver("meerkat.GeofenceBroadcastReceiver.action.GEOFENCE_EVENT") {

    /**
     * Only the first triggering geofence is used, and any others in the same event are dropped. A
     * null or empty list yields null, and callers then return early.
     */
    private fun buildGeofenceInfo(geofencingEvent: GeofencingEvent): StationaryVisit? {
        val geofence = geofencingEvent.triggeringGeofences?.firstOrNull() ?: return null
        return StationaryVisit(
            geofence.requestId, geofence.latitude, geofence.longitude, geofence.radius
        )
    }

    override fun onGeofenceEntered(geofencingEvent: GeofencingEvent) {
        val geofenceInfo = buildGeofenceInfo(geofencingEvent)
        if (geofenceInfo == null) {
            return
        }
        getLogger().i("Geofence entered ${geofenceInfo.visitId}")
        GeofenceTracker.onGeofenceEvent(geofenceInfo)
    }

    override fun onGeofenceExited(geofencingEvent: GeofencingEvent) {
        val geofenceInfo = buildGeofenceInfo(geofencingEvent)
        if (geofenceInfo == null) {
            return
        }
        // An exit is reported as a location update that carries the event's triggering location,
        // instead of going through onGeofenceEvent.
        GeofenceTracker.onLocationUpdate(geofenceInfo, geofencingEvent.triggeringLocation)
    }

    companion object {
        /**
         * Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every call. This
         * lets the helper's removeGeofences match the registration made by addGeofences.
         */
        fun getPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, GeofenceBroadcastReceiver::class.java).apply {
                action = "meerkat.GeofenceBroadcastReceiver.action.GEOFENCE_EVENT"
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
