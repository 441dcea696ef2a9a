/*
 * Models a cache slot as either empty or holding a value, each stamped with a creation time, from
 * which age is derived; of() picks the variant by nullability.
 */
package app.cache2

import app.geo.elapsedSince
import app.geo.now

/**
 * Cached entry state with the time it was created.
 */
sealed class CacheEntry<out T> {
    abstract val timestamp: Long

    val age: Duration2
        get() = Duration2.ofMillis(elapsedSince(timestamp))
    data class Empty(
        override val timestamp: Long = now()
    ) : CacheEntry<Nothing>()

    data class WithValue<out T>(
        val value: T,
        val forceRefresh: Boolean = false,
        override val timestamp: Long = now()
    ) : CacheEntry<T>()

    companion object {
        // A null value gives Empty with timestamp 0 rather than now(), so its age is measured from
        // 0; a non-null value defaults forceRefresh to true, unlike the WithValue constructor.
        fun <T> of(value: T?, forceRefresh: Boolean = true): CacheEntry<T> =
            if (value != null) WithValue(value, forceRefresh) else Empty(0)
    }
}
