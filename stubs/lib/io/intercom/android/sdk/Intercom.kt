// Stand-in for the Intercom messenger SDK (io.intercom.android:intercom-sdk): the real one only talks
// to Intercom's servers. Called members only. It keeps the signed-in user and the logged events in
// memory and shows no messenger: opening the composer is recorded, nothing is sent anywhere.
package io.intercom.android.sdk

import android.app.Application
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor() {

    var registration: Registration? = null
        private set
    var userHash: String? = null
        private set
    val attributes = LinkedHashMap<String, Any?>()
    val events = ArrayList<Pair<String, Map<String, Any?>>>()
    var composerOpenings = 0
        private set

    fun displayMessageComposer() {
        composerOpenings++
    }

    fun handlePushMessage() {}

    fun logout() {
        registration = null
        userHash = null
        attributes.clear()
    }

    fun logEvent(name: String, metaData: Map<String, Any?>) {
        events += name to metaData
    }

    fun updateUser(userAttributes: UserAttributes) {
        attributes.putAll(userAttributes.values)
    }

    fun setUserHash(hash: String) {
        userHash = hash
    }

    fun loginIdentifiedUser(registration: Registration) {
        this.registration = registration
        registration.attributes?.let { updateUser(it) }
    }

    companion object {
        private var instance: Intercom? = null

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {
            if (instance == null) instance = Intercom()
        }

        /** Throws until [initialize] has run, as the SDK does. */
        @JvmStatic
        fun client(): Intercom = checkNotNull(instance) { "Intercom.initialize must be called before client()" }
    }
}
