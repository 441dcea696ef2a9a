package timecard.changes

import java.time.LocalDate

/**
 * TimeCards stored for a day
 */
data class DailyTimeCardChanges(val day: LocalDate, val timeCards: List<TimeCardHoursChanged>)
