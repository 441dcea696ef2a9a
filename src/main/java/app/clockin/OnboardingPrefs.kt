/*
 * Stores clock-in onboarding flags in a Preferences DataStore file named clock-in.preferences_pb,
 * inside the directory that producePath returns. It exposes the stored data as a flow and offers a
 * read-modify-write edit.
 */
package app.clockin

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import okio.Path
import okio.Path.Companion.toPath

class OnboardingPrefs(producePath: () -> String) {
  private val dataStore: DataStore<Preferences> =
    PreferenceDataStoreFactory.createWithPath(
      produceFile = { createStoreFile(producePath) }
    )

  val data: Flow<Preferences> = dataStore.data

  /**
   * Runs inside one DataStore edit transaction, so function sees the current value (null if the
   * key was never set) and its result is written atomically.
   */
  suspend fun <T> editPreferences(key: Preferences.Key<T>, function: (currentValue: T?) -> T) {
    dataStore.edit { prefs ->
      val currentValue = prefs[key]
      prefs[key] = function(currentValue)
    }
  }

  companion object {
    val ONBOARDING_KEY = booleanPreferencesKey("hasShownOnBoarding")

    private fun createStoreFile(producePath: () -> String): Path {
      return producePath().toPath().resolve("clock-in.preferences_pb")
    }
  }
}
