/*
 * Exposes the stored geofence response as a property backed by a SharedPrefValueStore in the
 * Work_sites_geofencing preferences file, which WorkSitesManager shares under another key.
 */
package app.geofence2

import android.app.Application
import android.content.Context
import app.api.response.ActiveGeofencesResponse
import app.prefs.SharedPrefValueStore
import com.google.gson.Gson

/**
 * Persists the last active geofences response in shared preferences.
 */
class LocalActiveGeofencesResponse(
    gson: Gson,
    app: Application
) {
  private val store = SharedPrefValueStore(
      gson = gson,
      valueKey = "GEOFENCING_LOCATIONS_KEY",
      valueClass = ActiveGeofencesResponse::class,
      sharedPreferences = app.getSharedPreferences("Work_sites_geofencing", Context.MODE_PRIVATE),
  )

  /**
   * Every read loads from the store and every write saves to it. No copy is kept here;
   * GeofencingManager keeps its own.
   */
  var activeGeofences: ActiveGeofencesResponse?
    get() = store.load() as ActiveGeofencesResponse?
    set(value) = store.save(value)
}
