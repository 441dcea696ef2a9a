/*
 * Links the app's time card, employee and rule caches to GeofenceTracker and decides when a
 * geofence tracking session starts, stops or is left running. On construction it registers itself
 * with the tracker and subscribes to three streams: time card changes, which are paired as current
 * and previous triggers and validated; the first time card change after startup, which opens a
 * 30-second restart window; and the employee disappearing. The delegate overrides getSession and
 * updateLocation decide whether to resume, open or end a session, while the logging, config and
 * state members forward to injected collaborators. The id stored in sessionPreference is the
 * shared state, compared throughout with the time card's trackingId.
 */
package app.di7

import android.app.Application
import android.location.Location
import app.di4.AppStateListener
import app.auth.storage.EmployeeCache
import app.cache2.CacheEntry
import app.clockin2.AutoClockIn
import app.clockin2.AutoClockInCanceller
import app.clockin2.TimeCardUpdatesStream
import com.elvotec.crew.meerkat.location.LocationUpdatesService
import app.cache.AppStateNotifier
import app.cache.DeviceIdPreference
import app.geofence.isWithinGeofence
import app.geofence2.GeofencingManager
import app.geofence3.LocationUpdatePolicy
import app.geofence3.PendingGeofence
import app.geofence3.PowerStatus
import java.util.concurrent.TimeUnit
import app.location.permission.RequestSource
import timber.log.Timber as Logger
import app.rx.RxActions
import app.schedule.di.RuleGroupCache
import app.di.timecard.CurrentTimeCardCache
import app.di.timecard.TrackingSession
import app.timecard9.AutoClockState
import app.timecard9.TimeCard
import app.logging.EventLogger
import app.logging.GeofenceTracker
import app.logging.TimeSource
import app.logging.Timestamp
import com.google.android.gms.location.LocationSettingsRequest
import app.logging.Tracker

/**
 * Constructing an instance has side effects: it initializes GeofenceTracker with this object and
 * starts subscriptions whose disposables are not kept.
 */
class MeerkatDelegate(
    app: Application,
    appStateNotifier: AppStateNotifier,
    private val isGeofencedSessionPausedPreference: GeofenceSessionPausePref,
    private val deviceIdPreference: DeviceIdPreference,
    private val sessionPreference: TrackingSession,
    private val geofencingManager: GeofencingManager,
    private val timeCardCache: CurrentTimeCardCache,
    private val employeeCache: EmployeeCache,
    private val ruleGroupCache: RuleGroupCache,
    private val tracker: GeofenceSessionAnalytics,
    private val notifier: Tracker,
    private val integration: StorageComponent,
    private val attemptAutoClockInOnEntry: AutoClockIn,
    private val attemptAutoClockInCancelOnExit: AutoClockInCanceller
) : GeofenceTracker.TrackerDelegate, RequestSource, AppStateListener, Tracker, EventLogger {

    init {
        GeofenceTracker.initialize(app, this)

        // Each emission holds the current trigger followed by the previous one
        val timeCardTriggers = timeCardCache.stateObservable
            .map(TimeCardTriggerMapper)
            .distinctUntilChanged()
            .scan { previous, current -> combineTriggers(previous, current) }

        // The first emission from scan holds one trigger, so lastOrNull returns the current
        // trigger as the previous one too; the Absent fallback applies only to an empty list.
        // distinctUntilChanged drops repeated pairs, compared by list equality.
        RxActions.bindToAppState(timeCardTriggers, appStateNotifier)
            .distinctUntilChanged()
            .subscribe { triggers ->
                validateSession(triggers.first(), triggers.lastOrNull() ?: SessionTrigger.Absent)
            }

        // Skips the first state emission and completes on the next one, discarding its value.
        val firstTimeCard = timeCardCache.stateObservable
            .skip(1)
            .firstElement()
            .ignoreElement()

        RxActions.schedule(firstTimeCard)
            .subscribe {
                // Each run opens a fresh 30-second window of time card update handling.
                startAfterPermissionGranted()
            }

        // Fires only when the employee cache goes from holding a value to holding none after the
        // first emission: entries become has-value flags, repeats are dropped and only false
        // passes the filter.
        employeeCache.stateObservable
            .skip(1)
            .map(EntryEventFilter)
            .distinctUntilChanged()
            .filter(NoEmployeePredicate)
            .subscribe {
                // With a null trigger, resolveSession only reads the stored session, so a session
                // is stopped only if one exists.
                if (resolveSession(null) != null) {
                    logger().d("Stopping Meerkat because there is no employee")
                    stopSession()
                }
            }
    }

    /**
     * Maps a cache entry to true when it holds a value.
     */
    private object EntryEventFilter : io.reactivex.rxjava3.functions.Function<CacheEntry<*>, Boolean> {
        override fun apply(t: CacheEntry<*>): Boolean {
            return t is CacheEntry.WithValue<*>
        }
    }

    /**
     * Passes only false, which marks an empty employee cache.
     */
    private object NoEmployeePredicate : io.reactivex.rxjava3.functions.Predicate<Boolean> {
        override fun test(t: Boolean): Boolean {
            return !t
        }
    }

    /**
     * Wraps the single trigger in a list so scan can grow it into a current/previous pair; for
     * example, a cached GPS time card with trackingId "t1" becomes [GpsTrigger("t1", its device
     * id)].
     */
    private object TimeCardTriggerMapper : io.reactivex.rxjava3.functions.Function<CacheEntry<*>, List<SessionTrigger>> {
        override fun apply(t: CacheEntry<*>): List<SessionTrigger> {
            val trigger = if (t is CacheEntry.WithValue<*>) {
                val timeCard = t.value as TimeCard

                if (timeCard.type is TimeCard.ClockType.GPS) {
                    SessionTrigger.GpsTrigger(
                        id = timeCard.type.trackingId,
                        deviceId = timeCard.createdByDeviceId
                    )
                } else {
                    SessionTrigger.Disabled
                }
            } else {
                SessionTrigger.Absent
            }

            return listOf(trigger)
        }
    }

    /**
     * Absent means no cached time card, Disabled a time card with a non-GPS clock type, and
     * GpsTrigger carries the tracking id and the creating device id.
     */
    private sealed class SessionTrigger {
        object Absent : SessionTrigger()
        object Disabled : SessionTrigger()

        data class GpsTrigger(
            val id: String,
            val deviceId: String?
        ) : SessionTrigger() {
            override fun toString(): String {
                return "GPS(id=$id, deviceId=$deviceId)"
            }
        }
    }

    /**
     * Returns the stored session as a non-geofence-initiated entry, or null if none is stored.
     */
    private fun resolveSession(
        trigger: SessionTrigger?
    ): PendingGeofence? {
        var sessionTimestampPair = sessionPreference.getCurrentSession()

        // Store the incoming session ID when the time card was created on this device
        if (trigger is SessionTrigger.GpsTrigger) {
            val receivedDeviceId = trigger.deviceId
            val storedDeviceId = deviceIdPreference.value

            // Example: the stored session is "t1" and a trigger for "t2" arrives with this
            // device's id, so "t2" replaces it. Two null device ids also count as equal, and a
            // trigger from another device leaves the stored session unchanged.
            if (receivedDeviceId == storedDeviceId && sessionTimestampPair?.first != trigger.id) {
                logger().i("Storing new session to match state")
                sessionTimestampPair = sessionPreference.startSession(trigger.id)
            }
        }

        return sessionTimestampPair?.toEntry(false)
    }

    /**
     * Clears the stored session first, then the tracker state, so no stored id outlives a reset.
     */
    private fun stopSession() {
        sessionPreference.reset()
        GeofenceTracker.reset()
    }

    /**
     * Listens for 30 seconds only. Each update restarts tracking when the cached time card's
     * trackingId equals the stored session id; otherwise it does nothing.
     */
    private fun startAfterPermissionGranted() {
        TimeCardUpdatesStream.observable
            .take(30, TimeUnit.SECONDS)
            .subscribe {
                val currentTimeCard = timeCardCache.peekValue()

                if (currentTimeCard == null || currentTimeCard.trackingId == null) {
                    return@subscribe
                }

                val entry = resolveSession(null) ?: return@subscribe

                if (entry.id == currentTimeCard.trackingId) {
                    logger().d("Starting Meerkat due to permission change")
                    GeofenceTracker.startSession(entry)
                }
            }
    }

    /**
     * Example: previous GPS "a", current Absent, stored "a" stops the session. Stored "b" with the
     * same triggers leaves it alone. Current GPS "b" with stored "b" starts it.
     */
    private fun validateSession(
        currentTrigger: SessionTrigger,
        previousTrigger: SessionTrigger?
    ) {
        logger().d("Validating Meerkat session")

        // Passing the current trigger may first replace the stored session with the trigger's id.
        val entry = resolveSession(currentTrigger)

        if (entry == null) {
            logger().d("No session to validate")
            GeofenceTracker.flushSession()
            return
        }

        val isGpsRemoved = currentTrigger == SessionTrigger.Absent
        // Non-GPS triggers give an empty id.
        val currentTrackingId = (currentTrigger as? SessionTrigger.GpsTrigger)?.id.orEmpty()
        val previousTrackingId = (previousTrigger as? SessionTrigger.GpsTrigger)?.id.orEmpty()

        if (entry.id == currentTrackingId) {
            // the session is valid
            logger().d("Starting Meerkat after validating session")
            GeofenceTracker.startSession(entry)
        } else if (!isGpsRemoved || entry.id == previousTrackingId) {
            // end the session
            stopSession()
        } else {
            // the session is valid
            logger().d("Meerkat session is valid")
        }
    }

    /**
     * Repeats the trackingId match used after permission changes, without waiting for a stream.
     */
    fun startOnBoot() {
        val currentTimeCard = timeCardCache.peekValue()

        if (currentTimeCard == null || currentTimeCard.trackingId == null) {
            return
        }

        sessionPreference.getCurrentSession()
            ?.toEntry(false)
            ?.takeIf { it.id == currentTimeCard.trackingId }
            ?.let {
                logger().d("Starting meerkat after boot complete")
                GeofenceTracker.startSession(it)
            }
    }

    /**
     * Returns true without further checks when recordExit gives no site id or the session id is
     * null. It returns false while the location is still inside another enabled geofence, or when
     * the user is outside but holds a time card.
     */
    override fun updateLocation(sessionId: String?, visitId: String, location: Location?): Boolean {
        val exitedSiteId = geofencingManager.recordExit(sessionId, visitId, location) ?: return true

        if (sessionId == null) {
            return true
        }

        // A missing cache is treated as no geofences, so the user counts as outside all of them.
        val geofences = geofencingManager.getCachedGeofences()?.data ?: emptyList()

        // The just-exited site is excluded so it cannot count as still containing the user. A null
        // location counts as outside.
        val isWithinAnyGeofence = location != null && geofences.any { geofence ->
            geofence.id != exitedSiteId && geofence.isWithinGeofence(location, false).isEnabled
        }

        if (isWithinAnyGeofence) {
            return false
        }

        // Reached only when the user is outside every remaining geofence.
        val isAutoClockInCancelled = attemptAutoClockInCancelOnExit.cancel()

        logger().d("User not inside any geofence. isAutoClockInCancelled: $isAutoClockInCancelled")

        if (isAutoClockInCancelled) {
            logger().d("Auto clock in cancelled. Shutting down Meerkat.")

            GeofenceTracker.reset()

            return true
        }

        val hasTimeCard = timeCardCache.peekValue() != null

        if (!hasTimeCard) {
            // With no time card, the session is marked paused so getSession will not resume it
            // later.
            isGeofencedSessionPausedPreference.markPaused()

            GeofenceTracker.reset()

            return true
        }

        return false
    }

    /**
     * Branch order matters: an existing time card decides first, then the rules' GPS flag, then a
     * geofence entry, and only without a session id is the stored session checked for expiry or
     * pause. A non-null session id therefore never reaches the expiry check. Missing rules give
     * null before any branch.
     */
    override fun getSession(sessionId: String?): PendingGeofence? {
        val rules = ruleGroupCache.peekValue()?.ruleGroup?.clockPermissions ?: return null
        val timeCard = timeCardCache.peekValue()
        val sessionTimestampPair = sessionPreference.getCurrentSession()

        logger().d("visitId $sessionId; timeCard: ${timeCard?.id}; sessionTimestampPair: $sessionTimestampPair")

        return when {
            // Resume clock in session when there is already a time card in progress that has an associated trackingId
            timeCard != null && sessionTimestampPair?.first != null && timeCard.trackingId == sessionTimestampPair.first -> {
                logger().d("Resuming clock in session")
                sessionTimestampPair.toEntry(false)
            }
            // There is a time card, but the trackingId isn't in sync with what is in the session.
            timeCard != null -> {
                logger().d("Cannot resume clock in session. timeCard.trackingId does not match sessionId.")
                null
            }
            !rules.isGPSTrackingEnabled -> {
                logger().d("Cannot start or resume. isGPSTrackingEnabled is false.")
                null
            }
            // Geofence entry when there is no time card and isGPSTrackingEnabled is true
            sessionId != null -> {
                val newSiteId = geofencingManager.getSiteId(sessionId)

                newSiteId?.let {
                    logger().d("User entered geofenced worksite $it.")
                }

                // result is null whenever no site id is found for the session id.
                val result = newSiteId?.let(attemptAutoClockInOnEntry::tryAutoClockIn)

                when (result) {
                    null -> null // Not geofenced for Auto clock in.
                    is AutoClockState.Missing -> {
                        logger().d("Auto clock in ignored due to delay")
                        null
                    }
                    is AutoClockState.Unavailable -> {
                        // Clears the paused flag before creating or reusing a stored session, so
                        // the geofence-initiated entry can be resumed later.
                        isGeofencedSessionPausedPreference.markResumed()

                        val restoredSessionTimestampPair = sessionPreference.getOrCreateSession(true)

                        restoredSessionTimestampPair.toEntry(true)
                    }
                    is AutoClockState.Complete -> PendingGeofence(
                        id = result.gpsId,
                        createdTimestamp = Timestamp(TimeSource.now()),
                        isGeofenceInitiated = false
                    )
                }
            }

            // A session is resumed only if it exists, has not expired and is not paused.
            sessionTimestampPair == null ||
                TrackingSession.isExpired(sessionTimestampPair.second) ||
                isGeofencedSessionPausedPreference.value -> {
                logger().d("Cannot resume session unavailable, expired or paused")
                null
            }
            else -> {
                logger().d("Found session not expired.")
                sessionTimestampPair.toEntry(false)
            }
        }
    }

    /**
     * Get config
     */
    override val config get() = integration.repository

    /**
     * Get the transfer utility
     */
    override val transferUtility get() = integration.transferUtility

    /**
     * Builds a high-frequency location settings request whose interval comes from the config,
     * falling back to 5 seconds when no config is available.
     */
    override fun request(): LocationSettingsRequest =
        LocationSettingsRequest.Builder()
            .addLocationRequest(
                LocationUpdatesService.createLocationRequest(
                    LocationUpdatePolicy.HighFrequency(
                        Timestamp(TimeSource.now()),
                        config?.highAccuracyUpdateFrequencySecs ?: 5L
                    )
                )
            )
            .setAlwaysShow(true)
            .build()

    /**
     * flush, reset and currentState forward to the injected Tracker, and currentState casts its
     * result to the pair type.
     */
    override fun flush() {
        notifier.flush()
    }

    override fun reset() {
        notifier.reset()
    }

    override fun currentState(): Pair<String?, Number?>? =
        notifier.currentState() as Pair<String?, Number?>?

    override val userId: String? get() =
        employeeCache.peekValue()
            ?.infoId
            ?.toString()

    /**
     * Each log method passes its arguments unchanged to GeofenceSessionAnalytics.
     */
    override fun logList(sessionId: String?, fileNames: List<String>) {
        tracker.logList(sessionId, fileNames)
    }

    override fun logMessage(sessionId: String, version: String) {
        tracker.logMessage(sessionId, version)
    }

    override fun logError(sessionId: String, version: String) {
        tracker.logError(sessionId, version)
    }

    override fun logWarning(sessionId: String, version: String) {
        tracker.logWarning(sessionId, version)
    }

    override fun logDetails(sessionId: String, info: PowerStatus) {
        tracker.logDetails(sessionId, info)
    }

    override fun logTrace(sessionId: String, reason: String, version: String) {
        tracker.logTrace(sessionId, reason, version)
    }

    override fun logEvent(sessionId: String, visitId: String, version: String) {
        tracker.logEvent(sessionId, visitId, version)
    }

    override fun logInfo(sessionId: String, version: String) {
        tracker.logInfo(sessionId, version)
    }

    /**
     * A stationary update is recorded as a geofence entry for the visit.
     */
    override fun onStationaryUpdate(sessionId: String, visitId: String) {
        geofencingManager.recordEntry(sessionId, visitId)
    }

    companion object {
        /**
         * Taking only the first element of each list keeps every result at two items: for example,
         * [b, a] followed by c gives [c, b].
         */
        private fun combineTriggers(
            previous: List<SessionTrigger>,
            current: List<SessionTrigger>
        ): List<SessionTrigger> {
            return listOf(current.first(), previous.first())
        }
    }

    /**
     * All messages from this class use the "MeerkatDelegate" log tag.
     */
    private fun logger() = Logger.tag("MeerkatDelegate")
}
