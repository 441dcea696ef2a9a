package app.cache

import android.content.SharedPreferences

/** A [PreferenceStore] kept in the app's shared preferences. */
class SharedPreferenceStore(private val prefs: SharedPreferences) : PreferenceStore {
   override fun load(key: String): Any? = prefs.all[key]

   override fun save(key: String, value: Any) {
      prefs.edit().apply {
         when (value) {
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            else -> putString(key, value.toString())
         }
      }.apply()
   }
}
