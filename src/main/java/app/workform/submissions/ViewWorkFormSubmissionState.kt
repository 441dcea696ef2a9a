/*
 * Keeps screen state for viewing one form submission: the form and submission ids plus
 * asynchronously loaded details, with Args carrying the two ids through navigation to seed it.
 */
package app.workform.submissions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.workform.WorkFormSubmissionDetail as WorkFormSubmissionDetails
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class ViewWorkFormSubmissionState(
  val formId: Int,
  val submissionId: Int,
  val submissionDetails: Async<WorkFormSubmissionDetails> = Uninitialized,
) : MavericksState {

  /**
   * Built from navigation Args alone, so submissionDetails starts at its default Uninitialized.
   */
  constructor(args: Args) : this(args.formId, args.submissionId)

  /**
   * Parcelable so the two ids can travel in a Bundle.
   */
  @Parcelize
  data class Args(val formId: Int, val submissionId: Int) : Parcelable
}
