package app.rrule

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Reads the two lines of an iCalendar recurrence as the server sends it:
 * `DTSTART;TZID=<zone>:<yyyyMMddTHHmmss>` (or a UTC `...Z` value) and `RRULE:KEY=VALUE;...`.
 */
object RecurrenceTextParser {
    private val localFormat = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss")

    /** The DTSTART of [value] in its zone; null when there is no DTSTART line. */
    fun parseStart(value: String): ZonedDateTime? {
        val line = lines(value).firstOrNull { it.startsWith("DTSTART") } ?: return null
        val params = line.substringBefore(':')
        val time = line.substringAfter(':')
        val zone = params.substringAfter("TZID=", "").takeIf { it.isNotEmpty() }?.let(ZoneId::of)
        return LocalDateTime.parse(time.removeSuffix("Z"), localFormat).atZone(zone ?: ZoneOffset.UTC)
    }

    /** The RRULE's parts by key (FREQ, INTERVAL, BYDAY, COUNT, UNTIL, ...). */
    fun parseKeyValues(value: String): Map<String, String> {
        val rule = lines(value).firstOrNull { it.startsWith("RRULE:") }?.removePrefix("RRULE:") ?: return emptyMap()
        return rule.split(';').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }
    }

    /** [value] on one line, for logs. */
    fun describe(value: String): String = lines(value).joinToString(" | ")

    private fun lines(value: String) = value.split('\n', '\r').map { it.trim() }.filter { it.isNotEmpty() }
}
