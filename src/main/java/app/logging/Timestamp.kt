package app.logging

import java.util.concurrent.TimeUnit

/**
 * isOlderThan pads elapsed time by 400 ms before truncating to seconds: 9,700 ms elapsed becomes
 * 10,100 ms, 10 s, so isOlderThan(10) is true.
 */
@JvmInline
value class Timestamp(val timeMillis: Long) {

    /**
     * @return true if [timeMillis] is to be considered older for the input [duration] in
     * seconds
     */
    fun isOlderThan(duration: Long): Boolean =
        if (isZero()) {
            // A zero timestamp counts as older than any duration.
            true
        } else {
            // a negative buffer adds 400 ms to the elapsed time
            duration <= elapsedSince(
                TimeUnit.SECONDS,
                -400L
            )
        }

    /**
     * @return equivalent seconds of [timeMillis]
     */
    fun toSeconds(): Long =
        TimeUnit.MILLISECONDS.toSeconds(timeMillis)

    /**
     * @return true if [timeMillis] is 0
     */
    fun isZero(): Boolean = 0L == timeMillis

    /**
     * @return time elapsed since [timeMillis] minus [buffer] milliseconds, in [timeUnit]
     */
    fun elapsedSince(timeUnit: TimeUnit, buffer: Long = 0): Long =
        timeUnit.convert(TimeSource.now() - timeMillis - buffer, TimeUnit.MILLISECONDS)

    companion object {
        @JvmStatic @JvmName("unwrap") fun unwrap(timeMillis: Long) = Timestamp(timeMillis)
    }
}
