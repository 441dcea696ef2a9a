/*
 * Fetches the sign-off changes from the API and reshapes each daily entry into time-card change
 * rows, then groups them by calendar day. For each entry, start and end time edits become
 * TimeCardChange rows sorted by their field's sortOrder. Break edits are gathered into one
 * BreakChanges row, which is added after the time rows. The resulting TimeCardHoursChanged items
 * are grouped by the local date of their start, so the screen receives one DailyTimeCardChanges
 * per day.
 */
package app.timesummary.changes

import app.timesummary.data.BreakChange
import app.timesummary.data.TimeChange
import app.timesummary.data.TimeChangeType
import tellenix.api.TimeSummarySignOffApi
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import timecard.changes.BreakChangeEntry
import timecard.changes.BreakChanges
import timecard.changes.ChangeField
import timecard.changes.DailyTimeCardChanges
import timecard.changes.TimeCardHoursChanged
import timecard.changes.TimeChange as TimeCardChange

internal class GetChanges(private val api: TimeSummarySignOffApi) {

    /**
     * Orders time rows by the sortOrder of their ChangeField, so the order that start and end rows
     * arrive in from the API does not matter.
     */
    private class SortOrderComparator : Comparator<TimeCardChange> {
        override fun compare(p0: TimeCardChange, p1: TimeCardChange): Int {
            return compareValues(p0.event.sortOrder, p1.event.sortOrder)
        }
    }

    // Reads the value as UTC and shifts it into the given zone.
    private fun LocalDateTime.convertToZone(id: ZoneId): OffsetDateTime {
        // For example, 08:00 read as UTC in a zone at +02:00 gives 10:00+02:00.
        return atZone(ZoneOffset.UTC).toOffsetDateTime().atZoneSameInstant(id).toOffsetDateTime()
    }

    suspend fun fetchChanges(): List<DailyTimeCardChanges> {
        val response = api.fetchChanges()

        return response.dailyTimeCardChanges.map {  aChange ->
            val date = LocalDateTime.ofInstant(aChange.start, aChange.timezone)

            val breaks = aChange.changes
                .filterIsInstance<BreakChange>()
                .map { BreakChangeEntry(ChangeTypeMapper.mapChangeType(it.type), it.description) }

            val breakChanges = BreakChanges(ChangeField.Breaks, breaks)

            val times = aChange.changes.filterIsInstance<TimeChange>()
                .map {
                    // This when has no else branch, so it covers every TimeChangeType value;
                    // adding a new type stops compilation until it is mapped here.
                    val changeType = when (it.type) {
                        TimeChangeType.StartDate -> ChangeField.StartTime
                        TimeChangeType.EndDate -> ChangeField.EndTime
                    }

                    val initial = it.initialValue.convertToZone(aChange.timezone)
                    val current = it.currentValue.convertToZone(aChange.timezone)
                    val createdBy = "${it.createdBy.firstName} ${it.createdBy.lastName}"
                    // The edit timestamp is an instant placed at the entry's zone offset, while
                    // the initial and current values arrive as UTC LocalDateTime values and go
                    // through convertToZone.
                    val created = OffsetDateTime.ofInstant(
                        it.created,
                        aChange.timezone
                    )
                    TimeCardChange(
                        event = changeType,
                        initialValue = initial,
                        latestValue = current,
                        author = createdBy,
                        latestEditDate = created,
                        timezone = aChange.timezone
                    )
                }
                .sortedWith(SortOrderComparator())

            // When there are no break edits the breaks row is left out, so a day with only time
            // edits shows no empty breaks section.
            val changes = if (breakChanges.changes.isNotEmpty()) {
                times + breakChanges
            } else {
                times
            }

            // The groupBy below keeps dates in first-seen order and keeps the entry order within
            // each date, so two entries that start on the same local date share one
            // DailyTimeCardChanges.
            TimeCardHoursChanged(date, changes)
        }
            .groupBy { it.date.toLocalDate() }
            .map { (key, value) -> DailyTimeCardChanges(key, value) }
            .toList()
    }
}
