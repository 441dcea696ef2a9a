package app.time

import java.util.TimeZone

object TimeZones {
    fun parse(id: String): TimeZone = id.toTimeZone()
}
