/*
 * Stores a set of objects under one SharedPreferences key as a string set, with each element
 * serialized to JSON by Gson and decoded back as valueClass. load and save work independently and
 * keep no state beyond the preferences.
 */
package app.prefs

import android.content.SharedPreferences
import com.google.gson.Gson
import timber.log.Timber
import kotlin.reflect.KClass

class SharedPrefSetStore(
    private val gson: Gson,
    private val valueKey: String,
    private val valueClass: KClass<*>,
    private val sharedPreferences: SharedPreferences
) {
    fun load(): Set<Any>? {
        val strings = try {
            // Any read failure, such as the key holding a non-set type, is logged and treated as
            // nothing stored.
            sharedPreferences.getStringSet(valueKey, null)
        } catch (throwable: Throwable) {
            Timber.tag("SharedPrefSetValue").e(throwable, "$valueKey could not be loaded")
            null
        }

        // Entries that fail to decode or decode to null are dropped, so three strings with one
        // corrupt entry yield two values.
        return strings?.mapNotNull {
            try {
                gson.fromJson(it, valueClass.java)
            } catch (throwable: Throwable) {
                null
            }
        }?.toSet()
    }

    fun save(value: Set<Any>?) {
        val editor = sharedPreferences.edit()

        if (value == null) {
            editor.remove(valueKey)
        } else {
            val strings = value.mapNotNull {
                try {
                    gson.toJson(it)
                } catch (throwable: Throwable) {
                    null
                }
            }
            editor.putStringSet(valueKey, strings.toSet())
        }

        editor.apply()
    }
}
