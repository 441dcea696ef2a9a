/*
 * Provides the shared base for a per-session tracker. It holds the session, config and delegate,
 * writes records to a FileLogger tied to the session id, and schedules uploads through
 * SessionUploader with the delegate's transfer utility. Subclasses implement start, stop,
 * stationary handling, geofence add and update, and the timestamp, and call the protected helpers
 * to log session start, device status and stop reasons. Every upload helper quietly does nothing
 * when the delegate has no transfer utility, and endSession marks the tracker inactive by clearing
 * stationaryId.
 */
package app.logging

import android.content.Context
import app.background.SessionUploader
import app.background.getBatteryState
import app.background.getPowerState
import app.core.device.getVersionName
import app.geofence3.DeviceInfo
import app.geofence3.EventType
import app.geofence3.GeofenceEvent
import app.geofence3.IdPayload
import app.geofence3.MeerkatConfig
import app.geofence3.PendingGeofence
import app.geofence3.SensorRecord
import app.geofence3.StationaryVisit
import java.util.concurrent.TimeUnit

/**
 * stationaryId is volatile because endSession can clear it while other threads read it through
 * isActive; onAutoDisposed is how a tracker hands itself back to its owner when it shuts itself
 * down.
 */
abstract class BaseTracker(
    protected val context: Context,
    protected val config: MeerkatConfig,
    val session: PendingGeofence,
    protected val delegate: GeofenceTracker.TrackerDelegate,
    @field:Volatile protected var stationaryId: String?,
    protected val onAutoDisposed: (BaseTracker) -> Unit
) {

    /**
     * Read from the session on each access rather than stored.
     */
    val sessionId: String
        get() = session.id

    protected val logger: timber.log.Timber.Tree
        get() = GeofenceTracker.logger

    /**
     * Created during construction, so the log file is bound to the session id that exists at that
     * moment.
     */
    protected val sender: FileLogger = FileLogger(context, sessionId)

    abstract fun start()

    abstract fun stop(shouldUpload: Boolean)

    abstract fun onStationary(geofenceId: String?)

    abstract fun addGeofence(geofence: StationaryVisit)

    abstract fun updateGeofence(geofence: StationaryVisit)

    abstract val timestamp: String

    protected fun reportStop(reason: String) {
        // Report the stop reason and the power state at the point of stopping
        val sessionId = sessionId
        delegate.logEvent(sessionId, reason, timestamp)
        delegate.logDetails(sessionId,context.getPowerState())
    }

    /**
     * The session id is passed in rather than read from the property, so callers can pass null for
     * the clean-up session.
     */
    private fun sendReadingsNow(sessionId: String?, data: List<String>) {
        delegate.logList(sessionId, data)
    }

    /**
     * Lines reported back by the uploader are forwarded to the delegate under this session id;
     * this tracker's own log file name is passed with the request.
     */
    protected fun uploadStatus() {
        val sessionId = sessionId
        val transferUtility = delegate.transferUtility ?: return
        SessionUploader.scheduleSessionUploadExcept(
            context,
            sessionId,
            transferUtility, sender.fileName
        ) { data -> sendReadingsNow(sessionId, data) }
    }

    protected fun uploadFile(fileName: String) {
        val transferUtility = delegate.transferUtility ?: return
        SessionUploader.scheduleSessionFileUpload(
            context,
            sessionId,
            transferUtility,
            fileName
        ) { }
    }

    /**
     * True only when the session was started by a geofence and a stationary id is still held;
     * after endSession it stays false.
     */
    protected fun isActive(): Boolean {
        return session.isGeofenceInitiated && stationaryId != null
    }

    protected fun sendPendingFiles(forSession: Boolean) {
        val transferUtility = delegate.transferUtility ?: return
        // The clean-up session uses the id "CLEAN_UP", which is turned into null here so it is
        // never reported as a real session.
        val sessionId : String? = session.id.takeIf{ it != "CLEAN_UP"}
        val ignore = forSession.not()
        // With forSession false the session id (or null for clean-up) is passed to the uploader;
        // with forSession true null is passed instead.
        SessionUploader.scheduleOtherSessionUploads(context, transferUtility, ignore.takeIf { it }?.let {sessionId}) {
            data ->  sendReadingsNow(sessionId, data)
        }
    }
    protected fun sendSessionStart() {
        val diff = session.createdTimestamp.elapsedSince(TimeUnit.SECONDS)
        val logs = mutableListOf<SensorRecord>()
        // A session created more than 10 seconds ago is treated as an app restart and gets a
        // single AppStart record. A fresh one gets SessionStart and DeviceInfo, plus Employee when
        // a user id exists. For example, created 4 s ago with a user gives three records.
        if (diff > 10L) {
            logs += SensorRecord.EventRecord(EventType.AppStart, GeofenceEvent(stationaryId))
        } else {
            val info = DeviceInfo(
                context.getVersionName(),
                timestamp
            )
            val userId = delegate.userId
            logs += SensorRecord.EventRecord(EventType.SessionStart, GeofenceEvent(stationaryId))
            logs += SensorRecord.EventRecord(EventType.DeviceInfo, info)
            if (userId != null) {
                logs += SensorRecord.EventRecord(EventType.Employee, IdPayload(userId))
            }
        }
        sender.write(logs)
    }

    /**
     * Both records go to the file logger in one write call.
     */
    protected fun sendDeviceStatus() {
        // One time battery status
        val status = SensorRecord.EventRecord(EventType.BatteryMeter, context.getBatteryState())
        val power = SensorRecord.EventRecord(EventType.PowerSaverSettingsInfo, context.getPowerState())
        sender.write(status, power)
    }

    /**
     * Runs once per active period: clearing stationaryId makes isActive false, so a second call
     * skips the delegate reset.
     */
    fun endSession() {
        if (isActive()){
            // Shutdown mode, clear references
            stationaryId = null
            delegate.reset()
        }
    }

}
