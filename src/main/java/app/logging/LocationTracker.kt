package app.logging

import android.content.Context
import app.background.ServiceConnector
import app.background.SessionUploader
import app.background.WakeLockHolder
import app.geofence3.LocationUpdatePolicy
import app.geofence3.EventType
import app.geofence3.GeofenceEvent
import app.geofence3.MeerkatConfig
import app.geofence3.PendingGeofence
import app.geofence3.SensorRecord
import app.geofence3.StationaryVisit
import com.elvotec.crew.meerkat.activitytransition.ActivityTransitionHelper
import com.elvotec.crew.meerkat.location.LocationUpdatesService
import io.reactivex.rxjava3.disposables.Disposable
import tracking.ReadingResult

/**
 * The session tracker that GeofenceTracker creates: it writes the readings posted on the event bus,
 * and the geofence and stationary updates, to the session's file, and disposes itself when the
 * readings stop. While it runs, the location service delivers high-accuracy fixes, activity recognition reports
 * transitions and a wake lock keeps the CPU up.
 */
class LocationTracker(
    context: Context,
    config: MeerkatConfig,
    session: PendingGeofence,
    delegate: GeofenceTracker.TrackerDelegate,
    stationaryId: String?,
    onAutoDisposed: (BaseTracker) -> Unit
) : BaseTracker(context, config, session, delegate, stationaryId, onAutoDisposed) {

    private var readings: Disposable? = null
    private val wakeLock = WakeLockHolder(context)
    private val locationService = ServiceConnector(context, "LocationUpdatesService", LocationUpdatesService::class) {
        (it as LocationUpdatesService).requestLocationUpdates(
            LocationUpdatePolicy.HighFrequency(Timestamp(TimeSource.now()), config.highAccuracyUpdateFrequencySecs)
        )
    }

    override val timestamp: String
        get() = SessionUploader.getCurrentTimestamp()

    override fun start() {
        if (readings != null) return
        // a new log file for this run of the session
        sender.rotate()
        sendSessionStart()
        sendDeviceStatus()
        readings = GeofenceTracker.EventBus.events().subscribe { result ->
            when (result) {
                is ReadingResult.Readings -> sender.write(result.readings.map { SensorRecord.ActivityRecord(it) })
                is ReadingResult.Batch -> sender.write(result.readings.map { SensorRecord.LocationRecord(it) })
                is ReadingResult.ErrorEvent -> sender.write(SensorRecord.EventRecord(EventType.Error, result.info))
                ReadingResult.Idle -> sender.flush()
                ReadingResult.Stopped -> stop(true)
            }
        }
        wakeLock.acquire()
        locationService.start(true)
        ActivityTransitionHelper.startUpdates(context, config.lowAccuracyUpdateFrequencySecs)
    }

    override fun stop(shouldUpload: Boolean) {
        readings?.dispose()
        readings = null
        locationService.stop()
        ActivityTransitionHelper.stopUpdates(context)
        wakeLock.release()
        sender.write(SensorRecord.EventRecord(EventType.SessionEnd, GeofenceEvent(stationaryId)))
        sender.flush()
        reportStop("session_end")
        if (shouldUpload) uploadStatus()
        onAutoDisposed(this)
    }

    override fun onStationary(geofenceId: String?) {
        stationaryId = geofenceId
        sender.write(SensorRecord.EventRecord(EventType.StationaryGeofenceUpdate, GeofenceEvent(geofenceId)))
    }

    override fun addGeofence(geofence: StationaryVisit) {
        sender.write(SensorRecord.EventRecord(EventType.GeofenceEntry, GeofenceEvent(geofence.visitId)))
    }

    override fun updateGeofence(geofence: StationaryVisit) {
        sender.write(SensorRecord.EventRecord(EventType.StationaryGeofenceUpdate, GeofenceEvent(geofence.visitId)))
    }
}
