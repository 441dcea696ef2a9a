/*
 * Builds a crew time cards page for one org and filter date by zipping two ShiftRepository calls,
 * so the page is emitted only when both succeed. Day bounds are converted from the device time
 * zone to params.timeZone before querying.
 */
package app.timecard4

import app.cache2.convertTimeZone
import app.cache2.endOfDay
import app.cache2.startOfDay
import io.reactivex.rxjava3.functions.BiFunction
import app.minetec.CrewTimeCardsPage
import app.minetec.CrewWorkerTimeCard
import app.pagecache.ShiftRepository
import io.reactivex.rxjava3.core.Single
import java.util.TimeZone

class GetCrewTimeCardsPage constructor(
    private val repository: ShiftRepository
) {

  fun load(
      params: CrewTimeCardsPage.CrewTimeCardsParams,
      isPolled: Boolean
  ): Single<CrewTimeCardsPage> {

    return repository.getShiftsBetween(
            params.orgId,
            params.filterDate.startOfDay().convertTimeZone(TimeZone.getDefault(), params.timeZone),
            params.filterDate.endOfDay().convertTimeZone(TimeZone.getDefault(), params.timeZone)
        )
        .zipWith(repository.getShiftsOn(
            params.orgId,
            params.filterDate.startOfDay().convertTimeZone(TimeZone.getDefault(), params.timeZone))
        , BiFunction { activeTimeCards, employeesForDate ->
          val sortedTimeCards = activeTimeCards
              .map { timeCard ->
                val sortedBreaks = timeCard.breaks.sortedByDescending { it.startDate }
                // Within each time card, breaks are ordered with the newest start first.
                timeCard.copy(breaks = sortedBreaks)
              }
          val details = sortedTimeCards
              .groupBy { it.worker.id }

          // Every employee from the second call gets a row, with an empty list when no card
          // matches, so a worker with no cards still appears. Rows are then ordered by display
          // name.
          val cards = employeesForDate
              .map { employee ->
                CrewWorkerTimeCard(employee, details[employee.id] ?: emptyList())
              }
              .sortedBy { it.worker.displayName }

          CrewTimeCardsPage(params, sortedTimeCards, cards, isPolled)
        })
  }
}
