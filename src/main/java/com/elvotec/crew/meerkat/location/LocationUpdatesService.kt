/*
 * Runs as a foreground service that asks the fused location provider for periodic updates and
 * posts each non-empty batch of locations as a ReadingResult.Batch on GeofenceTracker.EventBus.
 * onCreate creates the client, so requestLocationUpdates only does anything after onCreate has
 * run. onDestroy removes updates using the same callback instance. Request failures are reported
 * on the bus as ErrorEvents with the LocationRequest code, whether the request throws at once or
 * its task fails later. Removal failures are only logged.
 */
package com.elvotec.crew.meerkat.location

import android.os.Looper
import app.background.ForegroundService
import app.background.hasLocationPermission
import app.geofence3.ErrorInfo
import app.geofence3.LocationUpdatePolicy
import app.logging.GeofenceTracker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import java.util.concurrent.TimeUnit
import tracking.LocationSample
import tracking.ReadingResult

class LocationUpdatesService : ForegroundService() {
    /**
     * Wraps every location in a result as a LocationSample and posts them together as one batch,
     * so subscribers get one event per delivery rather than one per location.
     */
    private class LocationResultCallback : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val locations = result.locations
            // An empty delivery is dropped, so a posted batch always holds at least one sample.
            if (locations.isEmpty()) return
            val samples = locations.map { LocationSample(it) }
            GeofenceTracker.EventBus.post(ReadingResult.Batch(samples))
        }
    }

    override val logTag: String get() {
        return "LocationUpdatesService"
    }

    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Kept as one instance for the life of the service because removeLocationUpdates matches by
     * callback; a new instance would leave the earlier registration running.
     */
    private var locationCallback: LocationCallback = LocationResultCallback()

    fun requestLocationUpdates(mode: LocationUpdatePolicy) {
        // Without permission the method only logs a warning; no request is made and no error event
        // is posted.
        if (!hasLocationPermission()) {
            GeofenceTracker.logger.w("LocationUpdatesService.requestLocationUpdates: no location access")
            return
        }
        GeofenceTracker.logger.i("LocationUpdatesService.requestLocationUpdates: ${mode.locationUpdateFrequencySecs} secs")

        // The local copy lets the null check smart-cast the mutable property.
        val fusedLocationClient = this.fusedLocationClient
        if (fusedLocationClient == null) {
            GeofenceTracker.logger.e(IllegalStateException("fusedLocationClient is null"))
            return
        }

        // A throw while building or sending the request is handled here, while a failure reported
        // later by the task goes to handleRequestUpdatesResult; both paths post the same error
        // code.
        try {
            val locationRequest = createLocationRequest(mode)
            // Passing the main looper makes onLocationResult, and so each bus post, run on the
            // main thread.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                .addOnCompleteListener { task -> handleRequestUpdatesResult(task) }
        } catch (t: Throwable) {
            GeofenceTracker.logger.e(t, "Failed to request location updates")
            GeofenceTracker.EventBus.post(ReadingResult.ErrorEvent(ErrorInfo(ErrorInfo.ErrorCode.LocationRequest, t)))
        }
    }

    override fun onCreate() {
        super.onCreate()
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onDestroy() {
        GeofenceTracker.logger.i("LocationUpdatesService.onDestroy")
        try {
            val fusedLocationClient = this.fusedLocationClient ?: return
            fusedLocationClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener { task -> handleRemoveUpdatesResult(task) }
        } catch (t: Throwable) {
            GeofenceTracker.logger.w("Failed to remove updates: ${t.message}")
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Runs when the request task completes; only a failed task produces an ErrorEvent, and the
         * task's exception is passed through as the cause.
         */
        private fun handleRequestUpdatesResult(task: Task<Void?>) {
            if (task.isSuccessful) {
                GeofenceTracker.logger.i("Location updates requested")
            } else {
                GeofenceTracker.logger.e(task.exception, "Task to request location updates failed")
                GeofenceTracker.EventBus.post(ReadingResult.ErrorEvent(ErrorInfo(ErrorInfo.ErrorCode.LocationRequest, task.exception)))
            }
        }

        private fun handleRemoveUpdatesResult(task: Task<Void?>) {
            if (task.isSuccessful) {
                GeofenceTracker.logger.i("Location updates removed")
            } else {
                GeofenceTracker.logger.w("Task to remove updates failed: ${task.exception?.message}")
            }
        }

        /**
         * For a policy of 30 seconds, intervalMillis is 30000 and the minimum interval is 15000,
         * so updates may arrive up to twice as often as the requested interval.
         */
        fun createLocationRequest(mode: LocationUpdatePolicy): LocationRequest {
            val intervalMillis = TimeUnit.SECONDS.toMillis(mode.locationUpdateFrequencySecs)
            val priority = if (mode.useHighAccuracy) LocationRequest.PRIORITY_HIGH_ACCURACY else LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            return LocationRequest.Builder(priority, intervalMillis)
                .setMinUpdateIntervalMillis(intervalMillis / 2)
                .setGranularity(2)
                .build()
        }
    }
}
