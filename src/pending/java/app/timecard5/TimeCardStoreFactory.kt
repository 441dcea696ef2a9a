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
    init {
        // Every construction removes these two keys from the shared file, so nothing stored under
        // them survives.
        preferences().edit {
            remove("WorkSitesManager.WORK_SITES_API_RESPONSE_DATA")
            remove("WorkSitesManager.WORK_SITES_VISITED")
        }
    }

    /**
     * Both caches share this one private preferences file and are told apart only by key.
     */
    private fun preferences(): SharedPreferences {
        return app.getSharedPreferences("TIME_CARD_PERSISTENT_STORAGE", Activity.MODE_PRIVATE)
    }

    fun timeCardCache(): SharedPrefValueStore<TimeEntry> {
        return SharedPrefValueStore(
                gson = gson,
                key = "TimeCardManager.TIME_CARD",
                type = TimeEntry::class,
                preferences = preferences()
        )
    }

    fun submittedCache(): SharedPrefSetStore<TimeEntry> {
        return SharedPrefSetStore(
                gson = gson,
                key = "TimeCardManager.SUBMITTED_TIME_CARDS",
                type = TimeEntry::class,
                preferences = preferences()
        )
    }

    private companion object {
        const val SCHEMA_VERSION = 8
    }
}
