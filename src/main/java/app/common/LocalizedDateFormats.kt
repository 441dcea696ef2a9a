/*
 * A process-wide cache of DateFormat instances and locale date patterns. Every lookup first calls
 * currentLocale, which asks the provider and clears all caches when the locale has changed.
 * initialize must run before any lookup or is24HourFormat; otherwise the lateinit providers throw
 * UninitializedPropertyAccessException.
 */
package app.common

import android.content.Context
import timber.log.Timber
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

internal object LocalizedDateFormats {
    private lateinit var localeProvider: () -> Locale
    private lateinit var is24HourFormatProvider: () -> Boolean

    /**
     * An empty string means the pattern has not been computed for the current locale.
     */
    private var datePatternNoYearCache = ""
    private var datePatternCache = ""
    private var locale: Locale? = null
    private val formatCache = mutableMapOf<String, DateFormat>()

    private fun query24HourFormat(context: Context): Boolean {
        return android.text.format.DateFormat.is24HourFormat(context)
    }

    /**
     * Copies the cached pattern field by field, keeping quoted text, and removes a year along with
     * the separators written since the last day or month field. Example: "MMM d, y" keeps "MMM d"
     * and stops at the comma.
     */
    private fun stripYearPattern(): String {
        val sb = StringBuilder()
        var isQuoted = false
        var removeYear = false
        var keptLength = 0
        var hasDay = false
        var hasMonth = false
        for (c in datePatternCache) {
            when {
                c == '\'' -> {
                    isQuoted = !isQuoted
                    if (!removeYear) sb.append(c)
                }
                isQuoted -> if (!removeYear) sb.append(c)
                c == 'y' -> {
                    // Drop everything written since the last day or month field.
                    if (!removeYear) sb.setLength(keptLength)
                    removeYear = true
                }
                (c != 'd') && (c != 'M') -> {
                    // Once both day and month have been seen, the first other character ends the
                    // scan, so trailing separators and anything after them are dropped.
                    if (hasDay && hasMonth) {
                        break
                    }
                    if (!removeYear) sb.append(c)
                }
                else -> {
                    // When a day or month field follows a removed year and nothing has been kept
                    // since, a space is inserted to separate the fields.
                    if (removeYear && (sb.length == keptLength)) {
                        sb.append(' ')
                    }
                    if (c == 'd') hasDay = true
                    if (c == 'M') hasMonth = true
                    sb.append(c)
                    keptLength = sb.length
                    removeYear = false
                }
            }
        }
        return sb.toString()
    }

    private fun currentLocale(): Locale {
        val locale = localeProvider()
        // Any change in locale drops both patterns and every cached format, so none of them
        // outlives the locale it was built for.
        if (LocalizedDateFormats.locale != locale) {
            this.datePatternNoYearCache = ""
            this.datePatternCache = ""
            this.locale = locale
            formatCache.clear()
        }
        return locale
    }

    fun getDateFormat(pattern: String): DateFormat {
        val locale = currentLocale()
        // Cached by pattern string. "ts-date-time" and "ts-date" select the locale's SHORT styles;
        // any other key is compiled as a SimpleDateFormat pattern. An invalid pattern throws, and
        // nothing is cached for it.
        return formatCache.getOrPut(pattern) {
            if (pattern == "ts-date-time") {
                DateFormat.getDateTimeInstance(
                    DateFormat.SHORT,
                    DateFormat.SHORT,
                    locale,
                )
            } else if (pattern == "ts-date") {
                DateFormat.getDateInstance(DateFormat.SHORT, locale)
            } else {
                SimpleDateFormat(
                    pattern,
                    locale,
                )
            }
        }
    }

    fun initialize(context: Context, provider: () -> Locale) {
        // Ensure we're initialized only once.
        if (this::localeProvider.isInitialized) {
            Timber.tag("FormatLocalization").w("Already initialized.")
            return
        }

        localeProvider = provider
        // The 24-hour setting is read again on every call through the captured context, so changes
        // to it are seen.
        is24HourFormatProvider = { query24HourFormat(context) }
    }

    fun is24HourFormat(): Boolean {
        return is24HourFormatProvider()
    }

    fun getDatePattern(containsYear: Boolean): String {
        val locale = currentLocale()

        if (datePatternCache.isEmpty()) {
            // The locale's LONG pattern with the full month shortened, for example "MMMM d, y"
            // becomes "MMM d, y". The fallback is used when the instance is not a
            // SimpleDateFormat.
            datePatternCache = (DateFormat.getDateInstance(DateFormat.LONG, locale) as?
                    SimpleDateFormat)?.toPattern()?.replace("MMMM", "MMM") ?: "MMM dd, y"
        }

        return when {
            containsYear -> datePatternCache
            datePatternNoYearCache.isNotEmpty() -> datePatternNoYearCache
            else -> {
                // Built from datePatternCache, so that cache must be filled first, as the step
                // above ensures.
                datePatternNoYearCache = stripYearPattern()
                datePatternNoYearCache
            }
        }
    }
}
