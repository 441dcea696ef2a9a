package app.cache2

/**
 * A length of time, kept in milliseconds.
 */
@JvmInline
value class Duration2(val millis: Long) {
    fun inWholeMilliseconds() = millis
    val inWholeMinutes get() = millis / 60_000
    fun isZero() = millis == 0L

    companion object {
        fun ofMillis(millis: Long) = Duration2(millis)
        fun zero() = Duration2(0)
        fun days(days: Long) = Duration2(days * 86_400_000)
        val Long.milliseconds get() = Duration2(this)
        val Long.minutes get() = Duration2(this * 60_000)
    }
}
