package app.logging

import android.content.Context
import app.background.SessionUploader
import app.geofence3.EventType
import app.geofence3.GeofenceEvent
import app.geofence3.MeerkatConfig
import app.geofence3.PendingGeofence
import app.geofence3.SensorRecord
import app.geofence3.StationaryVisit
import io.reactivex.rxjava3.disposables.Disposable
import tracking.ReadingResult

/**
 * The session tracker that GeofenceTracker creates: it writes the readings posted on the event bus,
 * and the geofence and stationary updates, to the session's file, and disposes itself when the
 * readings stop.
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

    override val timestamp: String
        get() = SessionUploader.getCurrentTimestamp()

    override fun start() {
        if (readings != null) return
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
    }

    override fun stop(shouldUpload: Boolean) {
        readings?.dispose()
        readings = null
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
