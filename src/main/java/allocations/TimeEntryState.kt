/*
 * Models a time entry's state in three parcelable shapes: Edit, View, and Assign, which wraps a
 * TimeCard. Each shape exposes its end date, breaks, time zone, cost allocations and their source
 * through the shared abstract members. withSourceAndCostAllocations returns an updated copy and
 * leaves the original state unchanged. Edit and Assign compute their duration from start to end,
 * minus breaks unless breaks are paid, while View receives its duration as given.
 */
package allocations

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.cache2.Duration2 as Duration
import app.cache2.durationUntil
import app.timecard9.AllocationSource
import app.timecard9.ObroNix
import app.timecard9.TimeCard
import app.timecard9.TimeCardBreak
import app.timecard9.sumDurations
import java.util.Date
import java.util.TimeZone

@Parcelize
sealed class TimeEntryState : Parcelable {
  abstract val endDate: Date
  abstract val areBreaksPaid: Boolean
  abstract val timeZone: TimeZone
  abstract val breaks: List<TimeCardBreak>

  abstract val costAllocations: List<ObroNix>

  abstract val source: AllocationSource
  abstract fun withSourceAndCostAllocations(
      source: AllocationSource,
      costAllocations: List<ObroNix>
  ): TimeEntryState

  @Parcelize
  data class Edit(
      val startDate: Date,
      override val endDate: Date,
      override val areBreaksPaid: Boolean,
      override val timeZone: TimeZone,
      override val breaks: List<TimeCardBreak>,
      override val costAllocations: List<ObroNix>,
      val showCostCodes: Boolean,
      val costCodeRequired: Boolean
  ) : TimeEntryState() {

    /**
     * Example: 09:00 to 17:00 with 30 minutes of unpaid breaks gives 7h30. If areBreaksPaid is
     * true, the breaks are not subtracted and the duration stays 8h.
     */
    val totalDuration: Duration = startDate.durationUntil(endDate)
        .minus(if (areBreaksPaid) Duration.ZERO else breaks.sumDurations())

    override val source: AllocationSource
      get() = AllocationSource.Manual

    override fun withSourceAndCostAllocations(
        source: AllocationSource,
        costAllocations: List<ObroNix>
    ): TimeEntryState {
      // Source is always Manual so doesn't need to be set here
      return copy(costAllocations = costAllocations)
    }
  }

  @Parcelize
  data class View(
      override val endDate: Date,
      override val areBreaksPaid: Boolean,
      override val timeZone: TimeZone,
      override val breaks: List<TimeCardBreak>,
      override val costAllocations: List<ObroNix>,
      override val source: AllocationSource,
      val totalDuration: Duration
  ) : TimeEntryState() {

    override fun withSourceAndCostAllocations(
        source: AllocationSource,
        costAllocations: List<ObroNix>
    ): TimeEntryState {
      return copy(costAllocations = costAllocations, source = source)
    }
  }

  @Parcelize
  data class Assign(val timeCard: TimeCard, val isSubmitting: Boolean) : TimeEntryState() {
    /**
     * Falls back to the card's current minute when the card has no status end date. The init check
     * forbids that fallback while submitting.
     */
    override val endDate: Date = timeCard.statusEndDate ?: timeCard.currentMinute

    /**
     * Breaks count as paid, and so are not subtracted from duration, only while the card is in
     * progress.
     */
    override val areBreaksPaid: Boolean
      get() = timeCard.isInProgress

    override val timeZone: TimeZone
      get() = timeCard.timeZone

    override val breaks: List<TimeCardBreak>
      get() = timeCard.breaks

    /**
     * Computed once at construction using endDate above, so endDate must stay declared before this
     * property. For cards that are not Open, allocations are clipped to the card's start and end
     * dates.
     */
    override val costAllocations: List<ObroNix> = when (timeCard.status) {
      TimeCard.Status.Open -> {
        // Open cards keep their allocations unclipped
        timeCard.costAllocations
      }
      else -> {
        ObroNix.clipToPeriod(
            costAllocations = timeCard.costAllocations,
            startDate = timeCard.startDate,
            endDate = endDate
        )
      }
    }

    init {
      if (isSubmitting && timeCard.statusEndDate == null) {
        throw IllegalArgumentException("Submitting a time card without end date")
      }
    }

    val duration: Duration = startDate.durationUntil(endDate)
        .minus(if (areBreaksPaid) Duration.ZERO else breaks.sumDurations())

    val startDate: Date
      get() = timeCard.startDate

    val isClockedIn: Boolean
      get() = timeCard.status is TimeCard.Summarized && !isSubmitting

    val hasDefaultSource: Boolean
      get() = timeCard.status == TimeCard.Status.Open

    override val source: AllocationSource
      get() = timeCard.costAllocationsSource

    /**
     * The result is a new Assign, so costAllocations is recomputed from the copied card. For cards
     * that are not Open, the returned state holds the clipped list, which may differ from the list
     * passed in.
     */
    override fun withSourceAndCostAllocations(
        source: AllocationSource,
        costAllocations: List<ObroNix>
    ): TimeEntryState {
      return copy(
          timeCard = timeCard.copy(
              costAllocations = costAllocations,
              costAllocationsSource = source
          )
      )
    }
  }
}
