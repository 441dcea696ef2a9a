/*
 * Stores a tracking session id as a string preference, with its start time in a second Long
 * preference; an empty string means no session. Sessions whose timestamp is more than twelve hours
 * old by elapsedSince are replaced when a session is requested.
 */
package app.di.timecard

import app.cache.Preference
import app.cache.PreferenceStore
import app.cache2.Duration2
import app.geo.elapsedSince
import app.geo.now
import java.util.UUID

class TrackingSession(store: PreferenceStore) : Preference<String>(store, "trackingSession", "") {

    fun reset() {
        value = ""
    }

    fun matches(trackingSession: String?): Boolean {
        // Null or empty input never matches, even while no session is stored.
        return trackingSession?.isNotEmpty() == true && value == trackingSession
    }

    fun startSession(newSession: String): Pair<String, Long> {
        require(newSession.isNotEmpty()) { "Tracking session cannot be empty" }
        value = newSession
        // The returned time is the same value written to the timestamp preference.
        return Pair(newSession, timestamp.refreshTimestamp())
    }

    @Synchronized
    fun getOrCreateSession(refresh: Boolean): Pair<String, Long> {
        if (value.isEmpty() || isExpired(timestamp.value)) {
            val newSessionId = UUID.randomUUID().toString()
            // With refresh false the new id is returned with now() but not stored, so a later call
            // creates yet another id.
            return if (refresh) {
                startSession(newSessionId)
            } else {
                Pair(newSessionId, now())
            }
        }
        return Pair(value, timestamp.value)
    }

    fun getCurrentSession(): Pair<String, Long>? {
        return if (value.isEmpty()) null else Pair(value, timestamp.value)
    }

    class SessionTimestamp(store: PreferenceStore) :
        Preference<Long>(store, "trackingSessionTimestamp", 0) {

        fun refreshTimestamp(): Long {
            val newTimestamp = now()
            value = newTimestamp
            return newTimestamp
        }
    }

    private val timestamp = SessionTimestamp(store)

    companion object {
        private val SESSION_TIMEOUT: Duration2 = Duration2.ofHours(12)

        fun isExpired(timestamp: Long): Boolean {
            return Duration2.ofMilliseconds(elapsedSince(timestamp)) > SESSION_TIMEOUT
        }
    }
}
