package time

import java.time.Instant
import java.util.Date

/**
 * A moment recorded on the phone, such as the entry or exit of a site visit: milliseconds since the epoch, now when
 * none is given.
 */
data class Timestamp(val millis: Long = System.currentTimeMillis()) {
    val date: Date get() = Date(millis)

    fun toDateTime(): Instant = Instant.ofEpochMilli(millis)
}
