package app.cache

import java.util.UUID

/** Holds a randomly generated device identifier, created on first use. */
class DeviceIdPreference(store: PreferenceStore) :
   Preference<String>(store, "deviceId", "") {

   init {
      // The empty default marks an identifier not generated yet. Once saved, later loads keep it.
      if (value.isEmpty()) {
         value = UUID.randomUUID().toString()
      }
   }

}
