/*
 * Tracks progress through a trigger's work forms one at a time, keeping the index of the form
 * being answered and one answer flag per form.
 */
package app.workform.submit

import android.os.Parcelable
import app.clock.model.ClockEntry
import app.clock.model.WorkFlowTrigger
import com.airbnb.mvrx.MavericksState
import kotlinx.parcelize.Parcelize

data class MultiSubmitWorkFormsSubmissionState(
  val trigger: WorkFlowTrigger,
  val source: ClockEntry,
  val currentWorkFormIndex: Int,
  val submittedWorkForm: List<Boolean>
) : MavericksState {
  /**
   * Starts at index 0 with one false entry per work form, so the flag list always matches the form
   * count.
   */
  constructor(args: Args) : this(
    args.trigger,
    args.sourceEntity,
    0,
    List(args.trigger.workForms.size) { false }
  )
  
  val submittedWorkFormCount
    get() = trigger.workForms
  
  @Parcelize
  data class Args(
    val trigger: WorkFlowTrigger,
    val sourceEntity: ClockEntry
  ) : Parcelable
  
}
