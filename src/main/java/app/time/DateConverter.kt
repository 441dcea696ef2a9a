package app.time

import java.util.Date

object DateConverter {
    fun toTimestamp(date: Date): Timestamp = date.toTimestamp()
}
