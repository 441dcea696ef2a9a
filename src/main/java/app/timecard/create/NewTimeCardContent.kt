/*
 * Holds the draft state of a new time card: organization, approver, time zone, workers, start and
 * end dates, break edits and cost allocations, kept Parcelable. It is built either from an
 * Employee plus earlier draft content or from an existing TimeCard. Break edits are turned once
 * into sorted segments. The date getters then derive neighbouring bounds from those segments, the
 * start date, or the current time.
 */
package app.timecard.create

import android.os.Parcelable
import app.access.Employee
import app.access.Employee.EmployeeRole
import app.access.EmployeeInfo
import app.cache2.Duration2 as Duration
import app.cache2.durationUntil
import app.cache2.plusDuration
import app.cache2.startOfDay
import app.timecard10.toSortedEntries
import app.timecard9.ObroNix
import app.timecard9.TimeBreakEdit
import app.timecard9.TimeCard
import app.timecard9.TimeCardBreak
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.TimeZone

@Parcelize
data class NewTimeCardContent(
    val orgId: Int,
    val timeApprover: EmployeeInfo,
    val timeZone: TimeZone = TimeZone.getDefault(),
    val workers: Set<EmployeeInfo> = emptySet(),
    val startDate: Date? = null,
    val endDate: Date? = null,
    val breakActions: List<TimeBreakEdit> = emptyList(),
    val costAllocations: List<ObroNix> = emptyList()
) : Parcelable {

    /**
     * Workers approve through getTimeApprover() and are the only worker on the card; any other
     * role becomes the approver with no workers. Time zone, dates and breaks carry over from the
     * earlier content, while cost allocations always start empty.
     */
    constructor(
        employee: Employee,
        content: NewTimeCardContent?
    ) : this(
        orgId = employee.organizationId,
        timeApprover = if (employee.role == EmployeeRole.Worker) employee.getTimeApprover() else employee.info,
        timeZone = (content?.timeZone ?: TimeZone.getDefault()),
        workers = if (employee.role == EmployeeRole.Worker) setOf(employee.info) else emptySet(),
        startDate = content?.startDate,
        endDate = content?.endDate,
        breakActions = if (content != null) content.breakActions else emptyList()
    )

    /**
     * The end date comes from statusEndDate, and each existing break is replayed as a Create edit.
     * Workers stay empty, so allWorkersSatisfy() is false for content built this way.
     */
    constructor(
        orgId: Int,
        timeCard: TimeCard
    ) : this(
        orgId = orgId,
        timeApprover = timeCard.timeApprover,
        timeZone = timeCard.timeZone,
        startDate = timeCard.startDate,
        endDate = timeCard.statusEndDate,
        breakActions = timeCard.breaks.map { TimeBreakEdit.Create(startDate = it.startDate, duration = it.duration) },
        costAllocations = timeCard.costAllocations
    )

    // Segments derived from the break actions, computed on first access
    val segmentsLazy = lazy {
        // Only primary-constructor properties are parcelled, so this is computed again after the
        // object is restored.
        breakActions.toSortedEntries(allWorkersSatisfy())
    }




    val segments: List<TimeCardBreak> get() = segmentsLazy.value




    fun allWorkersSatisfy(): Boolean {
        // The emptiness check is needed because all() on an empty set returns true.
        return workers.isNotEmpty() && workers.all { it.areBreaksPaid }
    }

    val startOfDay: Date get() {
        return Date().startOfDay(timeZone)
    }

    /**
     * This uses the last break in list order, not the latest by time, falling back to the end date
     * or the current time.
     */
    val lastBreakEnd: Date get() {
        val start = if (breakActions.isNotEmpty()) {
            breakActions.last().run { startDate.plusDuration(duration) }
        } else {
            endDate ?: Date()
        }
        return start
    }


    // End of the segment before the one with the given id, or the card's start if there is none
    fun getPreviousSegmentEnd(id: Int): Date {
        // An unknown id and the first segment both fall back to the start date, or to today's
        // midnight in timeZone.
        val index = segments.indexOfFirst { it.id == id }
        return when {
            index == -1 -> startDate ?: startOfDay
            index == 0 -> startDate ?: startOfDay
            else -> segments[index - 1].endDate
        }
    }

    // Start of the segment after the one with the given id, or now if there is none
    fun getNextSegmentStart(id: Int): Date {
        // An unknown id and the last segment both give the current time.
        val index = segments.indexOfFirst { it.id == id }
        return when {
            index == -1 -> Date()
            index == segments.lastIndex -> Date()
            else -> segments[index + 1].startDate
        }
    }


    val endDateOrNow: Date get() {
        return endDate ?: Date()
    }

    val latestSegmentEnd: Date get() {
        // The result is never earlier than effectiveStart.
        val start = segments.lastOrNull()?.endDate?.takeIf { it > effectiveStart }
            ?: effectiveStart
        return start
    }

    /**
     * This matches lastBreakEnd when breaks exist; without breaks it falls back to the start
     * rather than the end.
     */
    val effectiveStart: Date get() {
        return if (breakActions.isNotEmpty()) {
            breakActions.last().run {
                startDate.plusDuration(duration)
            }
        } else {
            startDate ?: startOfDay
        }
    }

    /**
     * Example: with a start of 9:00, no end date, and a last segment ending at 11:30, the result
     * is 2h30m. Without a start date, or with no end date and no segments, the result is zero.
     */
    val interval: Duration get() {
        return startDate?.let { start
            ->
            endDate?.let {
                start.durationUntil(it)
            } ?: if(segments.isEmpty()) Duration.zero() else start.durationUntil(segments.last().endDate)
        } ?: Duration.zero()
    }

    /**
     * Each read makes a new Date, so two reads can differ.
     */
    val now: Date get() {
        return Date()
    }
}
