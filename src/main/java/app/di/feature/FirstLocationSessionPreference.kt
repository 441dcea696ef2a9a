/*
 * Stores the id of the session whose first location was already handled, under key
 * firstLocationSession with an empty default.
 */
package app.di.feature

import app.cache.Preference
import app.cache.PreferenceStore

class FirstLocationSessionPreference(store: PreferenceStore): Preference<String>(store, "firstLocationSession", "") {
    fun saveSessionId(sessionId: String){
        value = sessionId
    }
}
