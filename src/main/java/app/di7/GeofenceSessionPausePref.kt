/*
 * Persists whether the geofenced session is paused; false until markPaused sets it.
 */
package app.di7

import app.cache.Preference
import app.cache.PreferenceStore

class GeofenceSessionPausePref(store: PreferenceStore) :
    Preference<Boolean>(store, "isGeofencedSessionPaused", false) {

    fun markPaused() {
        value = true
    }

    fun markResumed() {
        value = false
    }
    
}
