/*
 * Converts a CrewTimeCardsPage into ProjectTime values, one per employee. mapEmployee drives the
 * work: it maps each cost code through mapCostCode, which maps any attached cards through
 * mapTimeCard, and each daily summary through mapSummary. Unix timestamps become dates via toDate,
 * and second counts become Duration2 values. The class keeps no state between calls.
 */
package app.mapping3

import app.activity.ProjectTime
import app.activity.ProjectTimesPage
import app.activity.TimeCardInfo
import app.activity.TimeRangeFilter.OpenFilter as TimeRangeFilter
import app.activity.ApprovalStatus
import app.cache2.Duration2
import app.pagination2.CrewTimeCardsPage
import app.reports.EmployeeSummary
import app.reports.EmployeeSummary.EmployeeCostCode
import app.reports.EmployeeSummary.EmployeeSummaryEntry
import app.reports.TimeCardEntry
import java.util.TimeZone

class TimeCardMapper {

    private fun mapEmployee(
        employee: EmployeeSummary
    ): ProjectTime {
        val employee_id = employee.employee_id
        val display_name = employee.display_name
        val cost_codes = mutableListOf<ProjectTime.CostCodeGroup>()
        for (costCode in employee.cost_codes)
            cost_codes += mapCostCode(costCode)
        val summary = mutableListOf<ProjectTime.TimeEntry>()
        for (entry in employee.summary)
            summary += mapSummary(entry)
        return ProjectTime(employee_id, display_name, cost_codes, summary)
    }

    /**
     * Each dated value keeps its cards. A null time_card_data yields an empty card list, not a
     * failure.
     */
    private fun mapCostCode(
        costCode: EmployeeCostCode
    ): ProjectTime.CostCodeGroup {
        val name = costCode.name
        val values = mutableListOf<ProjectTime.CostCodeGroup.DurationByDate>()
        for (value in costCode.values) {
            val date = value.dt_unix.toDate()
            val duration = Duration2.fromSeconds(value.duration_secs)
            val cards = value.time_card_data?.map { card ->
                mapTimeCard(card)
            } ?: emptyList()
            values += ProjectTime.CostCodeGroup.DurationByDate(date, duration, cards)
        }
        return ProjectTime.CostCodeGroup(name, values)
    }

    private fun mapSummary(
        entry: EmployeeSummaryEntry
    ): ProjectTime.TimeEntry {
        val date = entry.dt_unix.toDate()
        val duration = Duration2.fromSeconds(entry.duration_secs)
        // Order matters: a zero duration is Empty whatever its approval status, so status
        // "rejected" with 0 seconds passes, while the same status with 3600 seconds throws
        // IllegalArgumentException.
        val status = when {
            entry.duration_secs == 0L -> ApprovalStatus.Empty
            entry.approval_status == "submitted" -> ApprovalStatus.Submitted
            entry.approval_status == "approved" -> ApprovalStatus.Approved
            else -> throw IllegalArgumentException(entry.approval_status + " is not supported")
        }
        return ProjectTime.TimeEntry(date, duration, status)
    }

    private fun mapTimeCard(
        card: TimeCardEntry
    ): TimeCardInfo {
        val id = card.id
        val start_date = card.start_dt_unix.toDate()
        // A card without an end timestamp keeps a null end date.
        val end_date = card.end_dt_unix?.toDate()
        // TimeZone.getTimeZone falls back to GMT for an unrecognised id rather than failing.
        return TimeCardInfo(id, start_date, end_date, TimeZone.getTimeZone(card.timezone))
    }

    fun mapFirstEmployee(
        data: CrewTimeCardsPage
    ): ProjectTime {
        // Every employee is mapped before taking the first, so any unsupported status anywhere in
        // the page still throws. An empty page throws NoSuchElementException.
        return data.data.map(::mapEmployee).first()
    }

    fun mapPagedEmployees(
        orgId: Int,
        filter: TimeRangeFilter,
        data: CrewTimeCardsPage
    ): ProjectTimesPage {
        // orgId and filter pass through unchanged, and the pagination comes from the page's meta.
        val employees = data.data.map { mapEmployee(it) }
        val pagination = data.meta.toPagination()
        return ProjectTimesPage(employees, orgId, filter, pagination)
    }
}
