/*
 * Filters incoming broadcasts by one fixed action string, turns matching intents into a geofencing
 * event, and hands enter and exit transitions to two abstract hooks that subclasses implement.
 * Events that carry an error are only logged, using GeofenceHelper's error text. Any other
 * transition, such as dwell, matches no branch of the when and is dropped without a log.
 */
package com.elvotec.crew.meerkat.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import timber.log.Timber

/**
 * action is compared with each intent's action, so it must equal the action set on the
 * PendingIntent used to register the geofences.
 */
abstract class BaseGeofenceReceiver(private val action: String) : BroadcastReceiver() {
    abstract fun onGeofenceEntered(geofencingEvent: GeofencingEvent)
    abstract fun onGeofenceExited(geofencingEvent: GeofencingEvent)

    protected fun getLogger() = Timber.tag(this::class.java.simpleName)

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != action) {
            getLogger().i("Ignoring intent action ${intent.action}")
            return
        }

        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // A null event means the intent held no geofencing data, and it is ignored without
        // logging.
        if (geofencingEvent == null) {
            return
        }

        if (geofencingEvent.hasError()) {
            val errorCode = geofencingEvent.errorCode
            reportErrorCode(errorCode)
        } else {
            when (geofencingEvent.geofenceTransition) {
                Geofence.GEOFENCE_TRANSITION_ENTER -> {
                    onGeofenceEntered(geofencingEvent)
                }
                Geofence.GEOFENCE_TRANSITION_EXIT -> {
                    onGeofenceExited(geofencingEvent)
                }
            }
        }
    }

    private fun reportErrorCode(errorCode: Int) {
        getLogger().e(GeofenceHelper.describeErrorCode(errorCode))
    }
}
