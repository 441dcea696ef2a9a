/*
 * Stores the onboarding demo URL as a named string preference; clear writes back the same value as
 * the default.
 */
package app.onboarding

import app.cache.Preference
import app.cache.PreferenceStore

class DemoUrlPreference(
    store: PreferenceStore
) : Preference<String>(
    store = store,
    name = "onboardDemoUrl",
    defaultValue = ""
) {
    fun setUrl(url: String) = run { value = url }
    fun clear() = run { value = "" }
}
