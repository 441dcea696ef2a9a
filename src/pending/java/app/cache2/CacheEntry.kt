package app.cache2

import app.cache2.Duration2.Companion.milliseconds
import app.geo.elapsedSince
import app.geo.now

/**
 * Cached entry state with the time it was created.
 */
sealed class CacheEntry {
    abstract val timestamp: Long

    val age: Duration2
        get() = timestamp.elapsedSince().milliseconds
    data class Empty(
        override val timestamp: Long = now()
    ) : CacheEntry()

    data class WithValue(
        val value: Any?,
        val forceRefresh: Boolean = false,
        override val timestamp: Long = now()
    ) : CacheEntry()

    companion object {
        /**
         * A null value yields Empty with timestamp 0 instead of now(); non-null values default to
         * forceRefresh true, unlike the constructor.
         */
        fun of(value: Any?, forceRefresh: Boolean = true) =
            if (value != null) WithValue(value, forceRefresh) else Empty(0)
    }
}
