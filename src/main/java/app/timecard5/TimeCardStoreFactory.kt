/*
 * Creates the stores backing time card persistence, all in one private SharedPreferences file with
 * Gson and TimeEntry as the element type. The value store holds the current card and the set store
 * holds submitted cards, each under its own fixed key.
 */
package app.timecard5

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import app.prefs.SharedPrefSetStore
import app.prefs.SharedPrefValueStore
import app.timeclock2.TimeEntry
import com.google.gson.Gson

class TimeCardStoreFactory(
        private val gson: Gson,
        private val app: Application
) {
    /**
     * Each construction removes these two keys from the preferences file, so any values left under
     * them are cleared at startup of this factory.
     */
    init {
        preferences().edit {
            remove("WorkSitesManager.WORK_SITES_API_RESPONSE_DATA")
            remove("WorkSitesManager.WORK_SITES_VISITED")
        }
    }

    /**
     * Android returns the same cached SharedPreferences instance for a given name, so repeated
     * calls share state.
     */
    private fun preferences(): SharedPreferences {
        return app.getSharedPreferences("TIME_CARD_PERSISTENT_STORAGE", Activity.MODE_PRIVATE)
    }

    /**
     * Each call builds a new store object, but all of them read and write the same key.
     */
    fun timeCardCache(): SharedPrefValueStore {
        return SharedPrefValueStore(
                gson,
                "TimeCardManager.TIME_CARD",
                TimeEntry::class,
                preferences()
        )
    }

    fun submittedCache(): SharedPrefSetStore {
        return SharedPrefSetStore(
                gson,
                "TimeCardManager.SUBMITTED_TIME_CARDS",
                TimeEntry::class,
                preferences()
        )
    }

    private companion object {
        const val SCHEMA_VERSION = 8
    }
}
