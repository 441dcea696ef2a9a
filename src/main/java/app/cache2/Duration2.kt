package app.cache2

/**
 * A length of time, kept in milliseconds.
 */
@JvmInline
value class Duration2(val inWholeMilliseconds: Long) {
    val inWholeSeconds: Long get() = inWholeMilliseconds / 1000

    companion object {
        fun ofMillis(millis: Long) = Duration2(millis)

        fun of(seconds: Long) = Duration2(seconds * 1000)

        fun minutes(minutes: Long) = Duration2(minutes * 60_000)
    }
}
