/*
 * Routes activity readings, geofence visits, location updates and stationary signals to at most
 * one active tracker, which is created lazily from the delegate's session and config. Every read
 * and write of activeTracker happens under lock. Trackers remove themselves through the disposal
 * callback, which clears the slot only if they still hold it. initialize must run once first,
 * because anything that reaches requireDelegate or requireContext throws IllegalStateException
 * otherwise. Readings are also published on EventBus, and uploads go through SessionUploader using
 * the delegate's transfer utility.
 */
package app.logging

import android.content.Context
import android.location.Location
import app.background.SessionUploader
import app.geofence3.ActivityType
import app.geofence3.MeerkatConfig
import app.geofence3.PendingGeofence
import app.geofence3.SensorRecord
import app.geofence3.StationaryVisit
import app.geofence3.TransitionType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import tracking.ActivityEvent
import tracking.ReadingResult

object GeofenceTracker {
    private val lock = Any()
    private var appContext: Context? = null
    /**
     * Only touched inside synchronized(lock); replaced or cleared by getOrCreateTracker,
     * onLocationUpdate, reset, startSession and clearActiveTracker.
     */
    private var activeTracker: BaseTracker? = null


    private var delegate: TrackerDelegate? = null

    object EventBus {
        /**
         * Serialized so post can be called from several threads without breaking the subject's
         * ordering rules.
         */
        private val subject: io.reactivex.rxjava3.subjects.Subject<ReadingResult> = io.reactivex.rxjava3.subjects.PublishSubject.create<ReadingResult>().toSerialized()

        fun post(item: ReadingResult) {
            subject.onNext(item)
        }

        fun events(): io.reactivex.rxjava3.core.Observable<ReadingResult> = subject

    }

    val logger: timber.log.Timber.Tree
        get() = timber.log.Timber.tag("Meerkat")

    private fun requireContext(): Context {
        return appContext ?: throw IllegalStateException("Meerkat is not initialized. Call Meerkat.initialize()")
    }

    private fun requireDelegate(): TrackerDelegate {
        return delegate ?: throw IllegalStateException("Meerkat is not initialized. Call Meerkat.initialize()")
    }

    private fun sendReadings(sessionId: String?, data: List<String>) {
        requireDelegate().logList(sessionId, data)
    }

    fun onReadingsReceived(data: List<ActivityEvent>) {
        // If user started a drive or bike ride, we need to create a tracker
        if (data.isNotEmpty()) {
            // Only a Start transition of Driving or Cycling forces a tracker. For example, a
            // Driving Stop alone or a Walking Start posts the readings without creating one.
            if (data.any { (it.activity == ActivityType.Driving || it.activity == ActivityType.Cycling) && it.transition == TransitionType.Start }) {
                // If no tracker can be made (no session or no config), the readings are dropped
                // and not posted to EventBus.
                if (synchronized(lock) { getOrCreateTracker(null) } == null) return
            }
        }
        EventBus.post(ReadingResult.Readings(data))
    }

    fun onGeofenceEvent(geofence: StationaryVisit) {
        val sessionId = synchronized(lock) {
            // The return exits onGeofenceEvent and releases the lock; the delegate is called
            // afterwards, outside the lock.
            val tracker = getOrCreateTracker(geofence) ?: return
            tracker.sessionId ?: return
        }
        requireDelegate().onStationaryUpdate(sessionId, geofence.visitId)
    }

    /**
     * Callers hold lock. A new tracker is started before the geofence is added. The geofence, when
     * given, is added to whichever tracker is active, new or existing; a null session from the
     * delegate yields null.
     */
    private fun getOrCreateTracker(geofence: StationaryVisit?): BaseTracker? {
        if (activeTracker == null) {
            val session = requireDelegate().getSession(geofence?.visitId) ?: return null
            createTracker(session, geofence?.visitId)?.also { tracker ->
                activeTracker = tracker
                tracker.start()
            }
        }
        return activeTracker?.also {
            geofence?.let { it1 -> it.addGeofence(it1) }
        }
    }

    private fun createTracker(session: PendingGeofence, anchorGeofenceId: String?): BaseTracker? {
        val config = requireDelegate().config
        if (config == null) {
            if (session.id == "CLEAN_UP")
                logger.i("No config available for clean up")
            else
                logger.e(IllegalStateException("No config available, cannot create Meerkat instance"))
            return null
        }

        // The anchor id is kept only for geofence-initiated sessions. For example, visit "v1" on a
        // session that is not geofence-initiated gives null, so BaseTracker.isActive is false.
        val stationaryId = anchorGeofenceId?.takeIf { session.isGeofenceInitiated }
        return LocationTracker(requireContext(), config, session, requireDelegate(), stationaryId) {
            clearActiveTracker(it)
        }
    }

    /**
     * Compares against the current slot so that a tracker disposing itself late cannot clear a
     * newer tracker that replaced it.
     */
    private fun clearActiveTracker(tracker: BaseTracker) {
        synchronized(lock) {
            if (tracker == activeTracker) activeTracker = null
        }
    }

    fun currentState() = requireDelegate().currentState()


    fun onLocationUpdate(
        geofence: StationaryVisit,
        location: Location?
    ) {
        synchronized(lock) {
            val session = activeTracker?.session ?: requireDelegate().getSession(null)
            // A true result means the delegate consumed the update, and no tracker is involved;
            // the session id may be null here.
            if (requireDelegate().updateLocation(session?.id, geofence.visitId, location)) return
            // The delegate did not handle the location; forward it to a tracker for this session
            if (session != null) {
                // No active tracker, create LocationTracker
                val tracker = activeTracker ?: run {
                    createTracker(session, null)
                        ?.also { tracker ->
                            activeTracker = tracker
                            tracker.start()
                        } ?: return

                }
                tracker.updateGeofence(geofence)
            }
        }

    }

    fun onStationary(geofenceId: String) {
        val tracker = synchronized(lock) {
            getOrCreateTracker(null) ?: return
        }

        tracker.onStationary(geofenceId)
    }

    /**
     * A second call fails the require with IllegalArgumentException; only the application context
     * is kept.
     */
    fun initialize(context: Context, delegate: TrackerDelegate) {
        synchronized(lock) {
            require(this.delegate == null) { "Meerkat is already initialized" }
            this.appContext = context.applicationContext
            this.delegate = delegate
        }
    }

    /**
     * The slot is cleared before stop(false) runs, so nothing else can reach the stopping tracker
     * through activeTracker.
     */
    fun reset() {
        synchronized(lock) {
            activeTracker?.let {
                activeTracker = null
                it.stop(false)
            } ?: run {
                // No active tracker: create a clean-up tracker only to stop it
                val fake = PendingGeofence("CLEAN_UP", Timestamp(TimeSource.now()), false)
                createTracker(fake, null)?.stop(false)
            }
        }
    }

    /**
     * An equal session restarts the existing tracker after ending its active period. A different
     * session stops the old tracker first. An expired session is then ignored.
     */
    fun startSession(session : PendingGeofence) {
        synchronized(lock) {
            activeTracker?.let {
                // Same session: end it and start the tracker again
                if (it.session == session) {
                    it.endSession()
                    it.start()
                    return
                } else {
                    it.stop(false)
                }
            }
            if (session.isExpired()) {
                logger.i("Ignoring startSession with expired session")
                return
            }
            val tracker = createTracker(session, null)
                ?.also { tracker ->
                    activeTracker = tracker
                    tracker.start()
                } ?: run {
                return
            }
        }
    }

    /**
     * Does nothing without a transfer utility. The session id is read under lock, but the upload
     * is scheduled outside it; the id is null when no tracker exists.
     */
    fun flushSession() {
        val transferUtility = requireDelegate().transferUtility ?: return
        // Get current session ID if we have one (active tracker)
        val sessionId = synchronized(lock) { activeTracker?.sessionId }
        SessionUploader.scheduleOtherSessionUploads(requireContext(), transferUtility, sessionId) { data ->
            sendReadings(sessionId, data)
        }
    }

    interface TrackerDelegate : Tracker, EventLogger{
        /**
         * Returns true when the delegate handled the location itself, which stops GeofenceTracker
         * from forwarding it.
         */
        fun updateLocation(sessionId: String?, geofenceId: String, location: Location?): Boolean
        val userId: String?
        val config: MeerkatConfig?
        fun getSession(geofenceId: String?): PendingGeofence?
        fun onStationaryUpdate(sessionId: String, stationaryId: String)
        val transferUtility: TransferUtility?
    }
}
