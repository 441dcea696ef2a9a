/*
 * Stores one object under a SharedPreferences key as a Gson JSON string, with a schema version
 * kept beside it under the same key plus ".version". load and save touch only the value. migrate
 * rewrites the value and the version together, and ensureVersion records a version when none is
 * stored. A version of -1 means none is recorded.
 */
package app.prefs

import android.content.SharedPreferences
import com.google.gson.Gson
import timber.log.Timber
import kotlin.reflect.KClass

class SharedPrefValueStore(
    private val gson: Gson,
    private val valueKey: String,
    private val valueClass: KClass<*>,
    private val sharedPreferences: SharedPreferences
) {
    companion object

    private val versionKey: String
        get() = "$valueKey.version"

    private fun readVersion(): Int {
        return sharedPreferences.getInt(versionKey, -1)
    }

    fun load(): Any? {
        return try {
            // A read failure, such as the key holding a non-string type, is logged and yields
            // null, as does JSON that fails to parse.
            sharedPreferences.getString(valueKey, null)
        } catch (throwable: Throwable) {
            Timber.tag("SharedPrefValue").e(throwable, "$valueKey could not be loaded")
            null
        }?.let {
            try {
                gson.fromJson(it, valueClass.java)
            } catch (throwable: Throwable) {
                null
            }
        }
    }

    fun save(value: Any?) {
        sharedPreferences.edit().apply {
            if (value == null) {
                remove(valueKey)
            } else {
                putString(valueKey, gson.toJson(value))
            }
        }.apply()
    }

    fun migrate(value: Any?, version: Int) {
        // The version in the log is read before the new one is written, so it shows the old one,
        // or -1.
        Timber.tag("SharedPrefValue").i("Migrating $valueKey from ${readVersion()} to $version")

        val editor = sharedPreferences.edit()

        if (value == null) {
            editor.remove(valueKey)
        } else {
            editor.putString(valueKey, gson.toJson(value))
        }

        // The value and the version go through one editor, so the single apply commits them
        // together.
        editor.putInt(versionKey, version)
        editor.apply()
    }

    // Without a stored version, an empty value is stamped with the given version;
    // an existing unversioned value keeps -1.
    fun ensureVersion(version: Int): Int {
        val current = readVersion()
        return when {
            current != -1 -> current
            sharedPreferences.getString(valueKey, null).let { it == null || it == "null" } -> {
                val editor = sharedPreferences.edit()
                editor.putInt(versionKey, version)
                editor.apply()
                version
            }
            else -> current
        }
    }
}
