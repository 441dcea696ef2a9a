/*
 * Stores the chosen onboarding feature name as a string preference; clear restores the default
 * value.
 */
package app.onboarding

import app.cache.Preference
import app.cache.PreferenceStore

class SelectionPreference(
    store: PreferenceStore
) : Preference<String>(
    store = store,
    name = "onboardSelection",
    defaultValue = ""
) {
    fun setSelection(selection: String) = run { value = selection }
    fun clear() = run { value = "" }
}
