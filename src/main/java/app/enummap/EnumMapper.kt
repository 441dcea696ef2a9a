/*
 * Looks up enum values by string key in a given map, falling back to an optional default; parse
 * throws when neither applies, while parseOrLog logs and may return null.
 */
package app.enummap

import timber.log.Timber as Logger2

class EnumMapper<T : Enum<*>>(
    private val dataName: String,
    private val mapping: Map<String, T>,
    private val defaultValue: T? = null,
) {
    fun parse(s: String?): T {
        val fromValue = s?.let(mapping::get)
        // Null or unmapped input uses defaultValue; with none, requireNotNull throws
        // IllegalArgumentException.
        return fromValue ?: requireNotNull(defaultValue) { "Cannot map `$s` to a valid $dataName value" }
    }

    fun parseOrLog(s: String?): T? {
        val fromValue = s?.let(mapping::get)
        if (fromValue != null) return fromValue

        val default = defaultValue
        when (default) {
            null -> Logger2.e("Cannot map `$s` to a valid $dataName value")
            else -> Logger2.w("Cannot map `$s` to a valid $dataName value, defaulting to `$default`")
        }
        return default
    }

    fun keyOf(enumValue: T): String {
        // Returns the first matching key and throws NoSuchElementException if the value is
        // unmapped.
        return mapping.entries.first { it.value == enumValue }.key
    }
}

fun <T : Enum<*>> Map<String, T>.asEnumMapper(dataName: String) = EnumMapper(dataName, this)
