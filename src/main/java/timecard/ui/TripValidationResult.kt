/*
 * Outcomes of checking a time card trip, with resolve choosing among them from the trip's state,
 * the card's clock type and its segments.
 */
package timecard.ui

import app.cache2.ErrorDetails
import app.timecard9.Activity2 as ActivitySegment
import app.timecard9.TimeCard
import app.timecard9.TimeCardTrip

sealed class TripValidationResult {
  class DetailsResult(val details: ErrorDetails) : TripValidationResult()

  object ExcludedResult : TripValidationResult()
  object ConflictResult : TripValidationResult()
  object ClosedTripResult : TripValidationResult()
  class ReasonResult(val reason: String) : TripValidationResult()
  companion object {
    fun resolve(
      timeCardTrip: TimeCardTrip,
      timeCard: TimeCard
    ): TripValidationResult {
      // Processing trips and kiosk-clock cards end the check before any segment is looked at.
      if (timeCardTrip.isProcessing) return ClosedTripResult
      if (timeCard.type == TimeCard.ClockType.KioskClock) return ExcludedResult

      var hasReason = false
      var hasPolyLine = false
      var reason = ""

      // Each non-NoSignal segment sets hasReason, and a later NoSignal reason overwrites an
      // earlier one. Once hasReason and a non-Break polyline have both been seen, the scan returns
      // ConflictResult. For example, a non-NoSignal segment with no polyline followed by a Break
      // with one never sets hasPolyLine, so the result is ReasonResult.
      timeCardTrip.segments.forEach { segment ->
        when (segment) {
          is ActivitySegment.NoSignal -> reason = segment.reason
          else -> hasReason = true
        }
        if (segment.polyline.isNotEmpty() && segment !is ActivitySegment.Break) {
          hasPolyLine = true
        }

        if (hasReason && hasPolyLine) {
          return ConflictResult
        }
      }

      return ReasonResult(reason)
    }
  }
}
