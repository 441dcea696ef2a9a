/*
 * Stores a boolean flag under one fixed preference name, defaulting to true until set, with
 * methods to clear it or set it.
 */
package onboarding2

import app.cache.Preference
import app.cache.PreferenceStore

class ClockOutOnboardingPreference(store: PreferenceStore) :
    Preference<Boolean>(
        name = "ClockOutOnboardingShown",
        defaultValue = true,
        store = store
    ) {
    fun markNotShown() {
        value = false
    }

    fun markShown() {
        value = true
    }
}
