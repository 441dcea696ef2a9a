/*
 * Registers and removes geofences through one cached geofencing client, using two separate
 * PendingIntents. One sends the batch geofences to GeofenceBroadcastReceiver and the other sends a
 * single stationary geofence to StationaryGeofenceBroadcastReceiver. Removal is keyed by
 * PendingIntent, so clearing one group leaves the other registered. Adds turn task results into a
 * nullable error string or a Result for the caller, while removals only log.
 */
package com.elvotec.crew.meerkat.geofence

import android.app.PendingIntent
import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import kotlin.math.max
import timber.log.Timber
import app.geofence3.StationaryVisit

/**
 * Helper class for working with Geofences.
 */
object GeofenceHelper {

    /**
     * Created on the first call to getGeofencingClient2 and reused after that. It is read and
     * written only inside that synchronized method.
     */
    private var geofencingClient: GeofencingClient? = null

    private val logger get() = Timber.tag("GeofenceHelper")

    /**
     * Synchronized so that two threads calling at once cannot each create a client. The client is
     * built from the first caller's context.
     */
    @Synchronized
    private fun getGeofencingClient2(context: Context): GeofencingClient {
        var client = geofencingClient
        if (client == null) {
            client = LocationServices.getGeofencingClient(context)
            geofencingClient = client
        }
        return client
    }

    private fun getPendingIntent(context: Context): PendingIntent =
        GeofenceBroadcastReceiver.getPendingIntent(context)

    /**
     * Add a batch of new Geofences.
     * When complete, async callback returns an error message if failed, null if successful.
     */
    fun addGeofences(context: Context, geofencesInfo: List<StationaryVisit>, onComplete: (String?) -> Unit) {
        val geofencingClient = getGeofencingClient2(context)
        val pendingIntent = getPendingIntent(context)

        val geofencingRequest = buildGeofencingRequest(geofencesInfo)
        // Removing everything under this PendingIntent replaces the whole earlier batch. The
        // result of the removal task is not observed, and the add is issued right after it.
        geofencingClient.removeGeofences(pendingIntent) // Remove any existing geofences first
        geofencingClient.addGeofences(geofencingRequest, pendingIntent).addOnCompleteListener { task ->
            onAddComplete(onComplete, task)
        }
    }

    /**
     * Null means success. An ApiException becomes a message built from its status code. Any other
     * failure uses the exception's message, or a fixed fallback when the exception or its message
     * is null.
     */
    private fun onAddComplete(asyncResult: (String?) -> Unit, task: Task<Void>) {
        if (task.isSuccessful) {
            logger.i("Geofences added successfully")
            asyncResult(null)
        } else {
            val exception = task.exception
            if (exception is ApiException) {
                val errorCode = exception.statusCode
                val errorMessage = "Error adding geofences: ${describeErrorCode(errorCode)}"
                logger.e(errorMessage)
                asyncResult(errorMessage)
            } else {
                logger.e(exception, "Failed to add geofences")
                asyncResult(exception?.message ?: "Failed to add geofences, details unavailable")
            }
        }
    }

    /**
     * Clears only geofences registered with the batch PendingIntent, so the stationary geofence
     * stays in place.
     */
    fun removeGeofences(context: Context) {
        val geofencingClient = getGeofencingClient2(context)
        geofencingClient.removeGeofences(getPendingIntent(context))
            .addOnCompleteListener { task ->
                onRemoveComplete(task)
            }
    }

    /**
     * Add a new stationary Geofence around the given location.
     */
    fun addStationaryGeofence(context: Context, latLng: LatLng, radiusMeters: Float, onResult: (Result<StationaryVisit>) -> Unit) {
        // Nothing is removed first. A geofence added with a request id that is already registered
        // replaces the old one, so replacement depends on the id that
        // StationaryVisit.stationaryGeofence produces.
        val geofencingClient = getGeofencingClient2(context)
        val pendingIntent = getStationaryPendingIntent(context)

        val geofenceInfo = StationaryVisit.stationaryGeofence(latLng, radiusMeters)
        val geofencingRequest = buildGeofencingRequest(listOf(geofenceInfo))
        geofencingClient.addGeofences(geofencingRequest, pendingIntent).addOnCompleteListener { task ->
            onAddStationaryComplete(geofenceInfo, onResult, task)
        }
    }

    /**
     * Success returns the same StationaryVisit that was registered. An ApiException is wrapped in
     * a RuntimeException that holds only the described code. A null exception becomes "Unknown
     * exception", and any other exception is passed through unchanged.
     */
    private fun onAddStationaryComplete(geofenceInfo: StationaryVisit, asyncResult: (Result<StationaryVisit>) -> Unit, task: Task<Void>) {
        val result: Result<StationaryVisit>
        if (task.isSuccessful) {
            logger.i("Stationary Geofence added successfully")
            result = Result.success(geofenceInfo)
        } else {
            val exception = task.exception
            result = if (exception is ApiException) {
                val errorCode = exception.statusCode
                val errorMessage = "Error adding stationary geofence: ${describeErrorCode(errorCode)}"
                logger.e(errorMessage)
                Result.failure(RuntimeException(describeErrorCode(errorCode)))
            } else if (exception == null) {
                Result.failure(RuntimeException("Unknown exception"))
            } else {
                logger.e(exception, "Failed to add stationary geofence")
                Result.failure(exception)
            }
        }
        asyncResult(result)
    }

    /**
     * Remove the stationary Geofence.
     */
    fun removeStationaryGeofence(context: Context) {
        val geofencingClient = getGeofencingClient2(context)
        geofencingClient.removeGeofences(getStationaryPendingIntent(context))
            .addOnCompleteListener { task ->
                onRemoveStationaryComplete(task)
            }
    }

    private fun onRemoveComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            logger.i("Geofences removed successfully")
        } else {
            val exception = task.exception
            if (exception is ApiException) {
                val errorCode = exception.statusCode
                logger.e("Error removing geofences: %s", describeErrorCode(errorCode))
            } else {
                logger.e(exception, "Failed to remove geofences")
            }
        }
    }

    private fun onRemoveStationaryComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            logger.i("Stationary Geofence removed successfully")
        } else {
            val exception = task.exception
            if (exception is ApiException) {
                val errorCode = exception.statusCode
                logger.e("Error removing stationary geofence: %s", describeErrorCode(errorCode))
            } else {
                logger.e(exception, "Failed to remove stationary geofence")
            }
        }
    }

    private fun getStationaryPendingIntent(context: Context): PendingIntent =
        StationaryGeofenceBroadcastReceiver.getPendingIntent(context)

    /**
     * Each radius is raised to at least 100 metres, so a 30 m visit is registered at 100 m and a
     * 250 m visit stays at 250 m. The geofences never expire and report both enter and exit.
     */
    private fun buildGeofencingRequest(geofences: List<StationaryVisit>): GeofencingRequest {
        // Trigger right away if the device is already inside a geofence when it is added
        val logEntries = geofences.map { entry ->
            Geofence.Builder()
                .setRequestId(entry.visitId)
                .setCircularRegion(entry.lat, entry.long, max(100.0f, entry.radiusMeters))
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT or Geofence.GEOFENCE_TRANSITION_ENTER)
                .build()
        }
        return GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofences(logEntries)
            .build()
    }

    /**
     * Known status codes, and the literal 1004, map to fixed text. Any other code is echoed back,
     * so an unlisted 42 gives "Unknown error code 42".
     */
    fun describeErrorCode(errorCode: Int) = when (errorCode) {
        GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> "Geofence service not available"
        GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> "Too many geofences"
        GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> "Too many PendingIntents"
        GeofenceStatusCodes.GEOFENCE_REQUEST_TOO_FREQUENT -> "Geofence request too frequent"
        1004 -> "Insufficient location permissions"
        else -> "Unknown error code $errorCode"
    }
}
