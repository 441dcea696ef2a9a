package app.cache

/** Persists simple platform-typed scalar values by key. */
interface PreferenceStore {
   fun load(key: String): Any?
   fun save(key: String, value: Any)

   companion object {
      // Preference checks its default value against this list during construction.
      fun isSupportedType(value: Any): Boolean =
         value is Int || value is Long || value is Boolean || value is String || value is Float
   }
}
