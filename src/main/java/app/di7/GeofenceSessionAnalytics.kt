/*
 * Turns geofence session callbacks into analytics events sent through the tracker, implementing
 * EventLogger. Each method builds a string-keyed map and sends it under one of five event names.
 * Most methods include the session id and the version. Session end is reported by three methods
 * that differ only in the reason value. The current time card is read with peekValue at the moment
 * of each call, and its fields are added through putTimeCardFields when present. Only the
 * heartbeat also attaches a device snapshot of permissions, battery and connectivity read from the
 * Application.
 */
package app.di7

import android.app.Application
import app.background.getBatteryLevel
import app.background.getLocationPermissionLevel
import app.background.hasActivityRecognitionPermission
import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import app.core.device.isNetworkAvailable
import app.di.timecard.CurrentTimeCardCache
import app.di.timecard.putTimeCardFields
import app.geofence2.GeofencingManager
import app.geofence3.PowerStatus
import app.logging.EventLogger

/**
 * Holds no mutable state of its own, so every event reflects the collaborators' values at the
 * moment the method runs.
 */
class GeofenceSessionAnalytics(
    private val app: Application,
    private val geofencingManager: GeofencingManager,
    private val timeCardCache: CurrentTimeCardCache,
    private val tracker: AnalyticsTracker,
) : EventLogger {

    /**
     * Sends the heartbeat with a reason supplied by the caller. It is sent whether or not a time
     * card is cached; only the time card fields depend on one being present.
     */
    override fun logEvent(sessionId: String, reason: String, version: String) {
        val timeCard = timeCardCache.peekValue()
        tracker.track(
            AnalyticsEvent(
                "meerkat_heart_beat",
                buildMap {
                    put("session_id", sessionId)
                    put("reason", reason)
                    put("meerkat_version", version)
                    if (timeCard != null) {
                        putTimeCardFields(timeCard)
                    }
                    // Runs after the time card fields are added, so if a key were shared, the
                    // device value would be the one kept in the map.
                    addDeviceState()
                },
            ),
        )
    }

    /**
     * Copies each PowerStatus field into the event as given; unlike the session events, it carries
     * no version and no time card data.
     */
    override fun logDetails(sessionId: String, info: PowerStatus) {
        tracker.track(
            AnalyticsEvent(
                "battery_optimization_info",
                buildMap {
                    put("session_id", sessionId)
                    put("location_power_save_mode", info.locationPowerSaverMode)
                    put("power_saver_enabled", info.powerSaverEnabled)
                    put("power_standby_enabled", info.powerStandbyEnabled)
                    put(
                        "is_ignoring_battery_optimization",
                        info.isIgnoringBatteryOptimization,
                    )
                    put("app_standby_bucket", info.appStandbyBucket)
                },
            ),
        )
    }

    /**
     * Session end with the fixed reason "geofence_exit" and no time card fields.
     */
    override fun logError(sessionId: String, version: String) {
        tracker.track(
            AnalyticsEvent(
                "meerkat_session_end",
                buildMap {
                    put("session_id", sessionId)
                    put("meerkat_version", version)
                    put("reason", "geofence_exit")
                },
            ),
        )
    }

    override fun logWarning(sessionId: String, version: String) {
        // The elvis return means no session start event is sent at all when no time card is
        // cached.
        val timeCard = timeCardCache.peekValue() ?: return
        tracker.track(AnalyticsEvent(
            "meerkat_session_start",
            buildMap {
                put("session_id", sessionId)
                put("reason", "time_card")
                put("meerkat_version", version)

                putTimeCardFields(timeCard)
            },
        ))
    }

    /**
     * Picks the reason from the cache. A null time card gives "no_time_card" with no extra fields,
     * and a present one gives "time_card_change" plus its fields.
     */
    override fun logInfo(sessionId: String, version: String) {
        val timeCard = timeCardCache.peekValue()
        tracker.track(
            AnalyticsEvent(
                "meerkat_session_end",
                buildMap {
                    put("session_id", sessionId)
                    put("meerkat_version", version)
                    if (timeCard == null) {
                        put("reason", "no_time_card")
                    } else {
                        put("reason", "time_card_change")
                        putTimeCardFields(timeCard)
                    }
                },
            ),
        )
    }

    /**
     * Session end with the fixed reason "expired".
     */
    override fun logMessage(sessionId: String, version: String) {
        tracker.track(
            AnalyticsEvent(
                "meerkat_session_end",
                buildMap {
                    put("session_id", sessionId)
                    put("meerkat_version", version)
                    put("reason", "expired")
                },
            ),
        )
    }
    override fun logTrace(sessionId: String, visitId: String, version: String) {
        // getSiteId may return null, and 0 is used instead, so geofence_id is always present; a
        // visit with no known site sends "0".
        val geofenceId = geofencingManager.getSiteId(visitId) ?: 0
        tracker.track(
            AnalyticsEvent(
                "meerkat_session_start",
                mapOf(
                    "reason" to "geofence_entry",
                    "session_id" to sessionId,
                    "meerkat_version" to version,
                    "geofence_id" to geofenceId.toString(),
                ),
            ),
        )
    }

    /**
     * Only a null reason produces an event; any non-null reason sends nothing. files_count is the
     * list size as text, so three names give "3".
     */
    override fun logList(reason: String?, fileNames: List<String>) {
        when (reason) {
            null -> tracker.track(AnalyticsEvent(
                "meerkat_uploads_retry",
                buildMap { put("files_count", fileNames.size.toString()) },
            ))
        }

    }

    /**
     * Adds five keys. Permission state uses the labels "authorized"/"denied", network reachability
     * uses "internet"/"no_internet", and the battery level is sent as text.
     */
    private fun MutableMap<String, in String>.addDeviceState() {
        put("location_status", PermissionLabel.describe(app))
        put("location_accuracy", app.getLocationPermissionLevel().value)
        put(
            "activity_status",
            if (app.hasActivityRecognitionPermission()) "authorized" else "denied",
        )
        put("battery_level", app.getBatteryLevel().toString())
        put("connection", if (app.isNetworkAvailable()) "internet" else "no_internet")
    }
}
