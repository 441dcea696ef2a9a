package app.onboarding

import app.cache.Preference
import app.cache.PreferenceStore

class SelectionPreference(
    store: PreferenceStore
) : Preference<String>(
    preferenceStore = store,
    key = "onboardSelection",
    defaultValue = ""
) {
    fun setSelection(selection: String) = setValue(selection)
    /**
     * Resets to the default, which OnboardingStore.getFeature maps to null.
     */
    fun clear() = setValue("")
}
