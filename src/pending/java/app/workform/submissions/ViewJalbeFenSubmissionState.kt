package app.workform.submissions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import z4.b0_2
import z4.b_2
import z4.v_2

internal data class ViewJalbeFenSubmissionState(
  val formId: Int,
  val submissionId: Int,
  val submissionDetails: b_2<WorkFormSubmissionDetails> = b0_2.e,
) : v_2 {

  /**
   * Built from navigation Args alone, so submissionDetails starts at its default b0_2.e.
   */
  constructor(args: Args) : this(args.formId, args.submissionId)

  @Parcelize
  internal data class Args(val formId: Int, val submissionId: Int) : Parcelable
}
