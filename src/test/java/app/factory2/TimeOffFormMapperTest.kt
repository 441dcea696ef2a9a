package app.factory2

import app.access.EmployeeInfoLite
import app.cache2.Duration2
import app.schedule2.LeavePolicy
import app.schedule2.Schedule
import app.timeoff.ui.DateRangeDailyHours
import app.timeoff.ui.ValidationError
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.crew.timeoffs.presentation.form.TimeOffRequestFormState.Mode
import com.elvotec.crew.timeoffs.presentation.form.TimeOffRequestFormState.PendingChanges
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/** The request form's rules: every missing field is reported at once; an edit needs no workers. */
class TimeOffFormMapperTest {

    private val mapper = TimeOffFormMapper()
    private val vacation = LeavePolicy(3, "Vacation", true)

    private fun errors(change: PendingChanges) = (runCatching { mapper.buildRequest(change) }.exceptionOrNull() as FormValidationError).results

    @Test
    fun reportsEveryMissingFieldTogether() {
        assertEquals(
            setOf(ValidationError.TeamMemberOrEmployeeGroupRequired, ValidationError.LeavePolicyRequired, ValidationError.ApproverRequired),
            errors(PendingChanges(Mode.CreateMode)),
        )
        assertEquals(setOf(ValidationError.DatesBreakdownRequired), errors(PendingChanges(Mode.CreateMode, vacation, employeeGroups = setOf(app.model.OrgSummary(1, "Crew")), approver = EmployeeInfoLite(9, null, "Ann"))))
    }

    @Test
    fun anEditKeepsItsRequestAndDays() {
        val day = Date(86_400_000L * 20_000)
        val change = PendingChanges(
            Mode.EditMode(app.schedule2.LeaveRequest(7, EmployeeInfoLite(2, null, "Wes"), day, day, Duration2.fromHours(8), emptyList(),
                app.schedule2.LeaveRequest.LeaveStatus.Pending, EmployeeInfoLite(2, null, "Wes"), null, null, day, null, null)),
            vacation, approver = EmployeeInfoLite(9, null, "Ann"), dateRangeDailyHours = setOf(DateRangeDailyHours(day, day, Duration2.fromHours(6), vacation)),
        )
        val schedule = mapper.buildRequest(change) as Schedule.IndividualSchedule
        assertEquals(listOf(7, 9, 1), listOf(schedule.orgId, schedule.totalHours, schedule.dailyHours.size))
    }

    @Test
    fun aRequestOverNewYearHasADayForEachDate() {
        fun day(year: Int, month: Int, date: Int) = java.util.Calendar.getInstance().apply { clear(); set(year, month, date) }.time
        val change = PendingChanges(
            Mode.CreateMode, vacation, employeeGroups = setOf(app.model.OrgSummary(1, "Crew")), approver = EmployeeInfoLite(9, null, "Ann"),
            dateRangeDailyHours = setOf(DateRangeDailyHours(day(2025, java.util.Calendar.DECEMBER, 30), day(2026, java.util.Calendar.JANUARY, 2), Duration2.fromHours(8), vacation)),
        )
        assertEquals(4, mapper.buildRequest(change).dailyHours.size)
    }
}
