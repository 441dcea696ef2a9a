package timeoff.ui

import app.access.EmployeeInfoLite
import app.cache2.Duration2
import app.schedule2.DailyHour
import app.schedule2.LeavePolicy
import app.schedule2.LeaveRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date
import java.util.TimeZone

/**
 * A request's days as the edit form shows them: runs of consecutive days, each with its hours a
 * day, whatever order the server sends them in.
 */
class TimeOffRangesTest {

    @Test
    fun consecutiveDaysFormOneRangeAndAGapStartsTheNext() {
        val utc = TimeZone.getTimeZone("UTC")
        val before = TimeZone.getDefault()
        TimeZone.setDefault(utc)
        try {
            val vacation = LeavePolicy(1, "Vacation", true)
            fun day(n: Int, hours: Long) = DailyHour(null, vacation, Date(n * 86_400_000L), Duration2.ofSeconds(hours * 3600))
            val days = listOf(day(5, 4), day(2, 8), day(1, 8), day(3, 8))
            val ann = EmployeeInfoLite(1, null, "Ann Lee")
            val request = LeaveRequest(7, ann, Date(86_400_000L), Date(5 * 86_400_000L), Duration2.ofSeconds(28 * 3600), days,
                LeaveRequest.LeaveStatus.Pending, ann, null, null, Date(), null, null)

            val ranges = days.groupIntoTimeOffRanges(request, utc).sortedBy { it.startDate }
            assertEquals(listOf(1 to 3, 5 to 5), ranges.map { (it.startDate.time / 86_400_000L).toInt() to (it.endDate.time / 86_400_000L).toInt() })
            assertEquals(listOf(8L, 4L), ranges.map { it.hoursPerDay.seconds / 3600 })
        } finally {
            TimeZone.setDefault(before)
        }
    }
}
