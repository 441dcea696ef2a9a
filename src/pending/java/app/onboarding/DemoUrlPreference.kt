package app.onboarding

import app.cache.Preference
import app.cache.PreferenceStore

class DemoUrlPreference(
    store: PreferenceStore
) : Preference<String>(
    preferenceStore = store,
    key = "onboardDemoUrl",
    defaultValue = ""
) {
    fun setUrl(url: String) = setValue(url)
    /**
     * Clearing writes the default value back rather than removing the key.
     */
    fun clear() = setValue("")
}
