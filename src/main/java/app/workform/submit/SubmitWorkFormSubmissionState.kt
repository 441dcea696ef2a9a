/*
 * Holds the state for submitting one work form with its optional clock entry source, a response,
 * async attachment and submit results, and removed attachments. Both constructors start the async
 * values as Uninitialized, and WorkFormWithSource carries the form and source through a Parcel.
 */
package app.workform.submit

import android.os.Parcel
import android.os.Parcelable
import app.clock.model.ClockEntry
import app.workform.WorkForm
import app.workform.WorkFormAttachment
import app.workform.WorkFormAttachmentsSession
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class SubmitWorkFormSubmissionState(
  val workForm: WorkForm,
  val sourceEntity: ClockEntry?,
  val response: String? = null,
  val attachmentsSession: Async<WorkFormAttachmentsSession>,
  val submitWorkForm: Async<Boolean>,
  val removedAttachments: List<WorkFormAttachment> = emptyList()
) : MavericksState {
  
  constructor(workForm: WorkForm) : this(
    workForm = workForm,
    sourceEntity = null,
    attachmentsSession = Uninitialized,
    submitWorkForm = Uninitialized
  )
  
  constructor(source: WorkFormWithSource) : this(
    workForm = source.workForm,
    sourceEntity = source.sourceEntity,
    attachmentsSession = Uninitialized,
    submitWorkForm = Uninitialized
  )
  
  /**
   * These getters invoke the Async, which yields null while no session value exists, so they fall
   * back to an empty list or 0.
   */
  val attachments get() = attachmentsSession()?.attachments ?: emptyList()
  
  val attachmentsCount get() = attachmentsSession()?.getOverallProgress() ?: 0
  
  val errorCount get() = attachmentsSession()?.countPending() ?: 0
  
  /**
   * True only when a response is set and at least one attachment is still pending.
   */
  val hasResponse: Boolean get() = response != null && errorCount > 0
  
  /**
   * Needs at least one failed attachment and none still pending.
   */
  val canSubmit: Boolean get() = attachments.any { it.status is WorkFormAttachment.AttachmentStatus.Failed } && errorCount == 0
  
  data class WorkFormWithSource(
    val workForm: WorkForm,
    val sourceEntity: ClockEntry
  ) : Parcelable {
    override fun describeContents(): Int = 0
    
    /**
     * Writes the form first and then the source; createFromParcel reads them back in this same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      workForm.writeToParcel(dest, flags)
      dest.writeParcelable(sourceEntity, flags)
    }
    
    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<WorkFormWithSource> = object : Parcelable.Creator<WorkFormWithSource> {
        override fun createFromParcel(parcel: Parcel) = WorkFormWithSource(
            workForm = WorkForm.CREATOR.createFromParcel(parcel),
            sourceEntity = parcel.readParcelable<ClockEntry>(WorkFormWithSource::class.java.classLoader)!!
        )
  
        
        override fun newArray(size: Int): Array<WorkFormWithSource?> {
          return arrayOfNulls(size)
        }
      }
      
    }
  }
}
