/*
 * Result holder that passes data through only when it is a TimeOffResult, and returns null
 * otherwise.
 */
package app.timeoff.ui

import android.os.Parcelable
import app.auth.model.ResultHolder
import app.schedule2.LeaveRequest
import app.schedule2.TimeOffRequestResult
import kotlinx.parcelize.Parcelize

@Parcelize
class TimeOffResultWrapper : ResultHolder() {
  override fun transform(data: Any): TimeOffResult? {
    return data as? TimeOffResult
  }

  /**
   * Sealed set of outcomes: a created request result, a deletion, or an updated leave request.
   */
  sealed interface TimeOffResult : Parcelable {

    @Parcelize
    class SuccessResult(val timeOffRequestResult: TimeOffRequestResult) : TimeOffResult

    @Parcelize
    data object Deleted : TimeOffResult

    @Parcelize
    class UpdatedResult(val timeOff: LeaveRequest) : TimeOffResult
  }
}
