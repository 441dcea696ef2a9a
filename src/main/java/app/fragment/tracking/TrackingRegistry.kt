package app.fragment.tracking

import settings2.ComponentSettings

/**
 * The session-recording settings last stored on this device ([ComponentSettings.Builder] starts from them).
 */
class TrackingRegistry private constructor() {

    var snapshot: SettingsSnapshot = SettingsSnapshot(null)

    companion object {
        private val instance = TrackingRegistry()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Stored settings, or none. */
class SettingsSnapshot(private val settings: ComponentSettings?) {
    fun isPresent() = settings != null

    fun get(): ComponentSettings = checkNotNull(settings) { "No settings stored" }
}
