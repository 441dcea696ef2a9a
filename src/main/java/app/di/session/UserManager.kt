/*
 * Keeps the current user's profile in the user_settings shared preferences as a CurrentUser
 * record, using ProfileMapper to convert on every load and save. On construction it checks the
 * stored version. If that is not CACHE_VERSION, it reads the same key in the older ProfileHolder
 * format and migrates that profile before any load.
 */
package app.di.session

import android.app.Application
import android.content.Context
import app.access.Profile
import app.mapper.ProfileMapper
import app.models.CurrentUser
import app.models.ProfileHolder
import app.prefs.SharedPrefValueStore
import com.google.gson.Gson

class UserManager(gson: Gson, app: Application, private val mapper: ProfileMapper) {

    private val store =
        SharedPrefValueStore(gson, "UserManager.USER_DATA", CurrentUser::class, app.getSharedPreferences("user_settings", Context.MODE_PRIVATE))

    init {
        if (store.ensureVersion(CACHE_VERSION) != CACHE_VERSION) {
            // Migration from the older stored format
            val legacy = SharedPrefValueStore(
                gson, "UserManager.USER_DATA", ProfileHolder::class, app.getSharedPreferences("user_settings", Context.MODE_PRIVATE)
            )
            store.migrate((legacy.load() as ProfileHolder?)?.profile, CACHE_VERSION)
        }
    }

    fun loadUser(): Profile? {
        return store.load()?.let { mapper.toProfileOrNull(it as CurrentUser) }
    }

    fun saveUser(profile: Profile?) {
        // A null profile is saved as null.
        val p = if (profile != null) mapper.toProfileData(profile) else null
        store.save(p)
    }

    companion object {
        const val CACHE_VERSION: Int = 1
    }

}
