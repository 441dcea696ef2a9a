package app.logging

/**
 * The clock that [Timestamp] values are read from.
 */
object TimeSource {
    fun now(): Timestamp = Timestamp(System.currentTimeMillis())

    fun zero(): Timestamp = Timestamp(0L)
}
