package app.timecard.create

import android.os.Parcelable
import app.access.Employee
import app.access.Employee.EmployeeRole
import app.access.EmployeeInfo
import app.time.Duration
import app.time.durationUntil
import app.time.plusDuration
import app.timecard10.TimeCardHelper
import app.timecard9.ObroNix
import app.timecard9.TimeBreakEdit
import app.timecard9.TimeCard
import app.timecard9.TimeCardBreak
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.TimeZone

@Parcelize
data class NewTimeCardContent(
    private val orgId: Int,
    private val timeApprover: EmployeeInfo,
    private val timeZone: TimeZone = TimeZone.getDefault(),
    private val workers: Set<EmployeeInfo> = emptySet(),
    private val startDate: Date? = null,
    private val endDate: Date? = null,
    private val breakActions: List<TimeBreakEdit> = emptyList(),
    private val costAllocations: List<ObroNix> = emptyList()
) : Parcelable {

    /**
     * A worker is the card's sole worker and keeps their own approver. Any other role approves it
     * themselves and starts with no workers. Only time zone, dates and break actions carry over.
     */
    constructor(
        employee: Employee,
        content: NewTimeCardContent?
    ) : this(
        orgId = employee.organizationId,
        timeApprover = if (employee.role == EmployeeRole.Worker) employee.timeApprover else employee.info,
        timeZone = (content?.timeZone ?: TimeZone.getDefault()),
        workers = if (employee.role == EmployeeRole.Worker) setOf(employee.info) else emptySet(),
        startDate = content?.startDate,
        endDate = content?.endDate,
        breakActions = if (content != null) content.breakActions else emptyList()
    )

    /**
     * Every existing break becomes a Create action. Workers stay empty, so allWorkersSatisfy() is
     * false here.
     */
    constructor(
        orgId: Int,
        timeCard: TimeCard
    ) : this(
        orgId = orgId,
        timeApprover = timeCard.timeApprover,
        timeZone = timeCard.timeZone,
        startDate = timeCard.startDate,
        endDate = timeCard.endDate,
        breakActions = timeCard.breaks.map { TimeBreakEdit.Create(startDate = it.startDate, duration = it.duration) },
        costAllocations = timeCard.costAllocations
    )

    // Segments derived from the break actions, computed on first access
    private val segmentsLazy = lazy {
        // This property is outside the primary constructor, so it is not parcelled and is
        // recomputed after restore.
        TimeCardHelper.toSortedEntries(breakActions, allWorkersSatisfy())
    }

    fun getStartDate(): Date? {
        return startDate
    }

    fun getEndDate(): Date? {
        return endDate
    }

    fun getTimeApprover(): EmployeeInfo {
        return timeApprover
    }

    fun getSegments(): List<TimeCardBreak> {
        return segmentsLazy.value
    }

    fun getOrgId(): Int {
        return orgId
    }

    fun getWorkers(): Set<EmployeeInfo> {
        return workers
    }

    fun getTimeZone(): TimeZone {
        return timeZone
    }

    fun allWorkersSatisfy(): Boolean {
        // The isNotEmpty check matters because all{} is true on an empty set.
        return workers.isNotEmpty() && workers.all { it.areBreaksPaid }
    }

    fun startOfDay(): Date {
        return TimeCard.startOfDay(timeZone)
    }

    fun getLastBreakEnd(): Date {
        val start = if (breakActions.isNotEmpty()) {
            breakActions[0].startDate
        } else {
            endDate ?: TimeCard.now(timeZone)
        }
        val end = start
        return end
    }

    fun getBreakActions(): List<TimeBreakEdit> {
        return breakActions
    }

    // End of the segment before the one with the given id, or the card's start if there is none
    fun getPreviousSegmentEnd(id: Int): Date {
        val index = getSegments().indexOfFirst { it.id == id }
        return when {
            // An unknown id falls back the same way as the first segment.
            index == -1 -> startDate ?: startOfDay()
            index == 0 -> startDate ?: startOfDay()
            else -> {
                val date = getSegments()[index - 1].endDate
                date
            }
        }
    }

    // Start of the segment after the one with the given id, or now if there is none
    fun getNextSegmentStart(id: Int): Date {
        val index = getSegments().indexOfFirst { it.id == id }
        return when {
            index == -1 -> TimeCard.now(timeZone)
            index == getSegments().lastIndex -> TimeCard.now(timeZone)
            else -> {
                val date = getSegments()[index + 1].startDate
                date
            }
        }
    }

    fun getCostAllocations(): List<ObroNix> {
        return costAllocations
    }

    fun getEndDateOrNow(): Date {
        val date = endDate ?: TimeCard.now(timeZone)
        return date
    }

    fun getLatestSegmentEnd(): Date {
        // The result is never earlier than getEffectiveStart().
        val start = getSegments().lastOrNull()?.endDate?.takeIf { it > getEffectiveStart() }
            ?: getEffectiveStart()
        return start
    }

    fun getEffectiveStart(): Date {
        return if (breakActions.isNotEmpty()) {
            breakActions.last().run {
                // The end of the last break action, e.g. a 12:00 start plus 30 minutes gives
                // 12:30.
                plusDuration(startDate, duration)
            }
        } else {
            startDate ?: startOfDay()
        }
    }

    fun getInterval(): Duration {
        // Without an end date, this runs to the last segment's end. It is zero when there is no
        // start, or no end and no segments.
        return startDate?.let { start
            ->
            endDate?.let {
                durationUntil(start, it)
            } ?: if(getSegments().isEmpty()) Duration.zero() else durationUntil(start, getSegments().last().endDate)
        } ?: Duration.zero()
    }

    fun now():Date{
        return TimeCard.now(timeZone)
    }
}
