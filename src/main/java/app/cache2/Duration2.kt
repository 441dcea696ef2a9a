package app.cache2

/**
 * A length of time, kept in milliseconds.
 */
@JvmInline
value class Duration2(val inWholeMilliseconds: Long) {
    companion object {
        fun ofMillis(millis: Long) = Duration2(millis)

        fun minutes(minutes: Long) = Duration2(minutes * 60_000)
    }
}
