/*
 * Holds a clock-out workflow trigger and its source as a parcelable result holder whose transform
 * accepts only Boolean data. writeToParcel writes the trigger and then the source, and the creator
 * reads them back in that same order, so both sides must change together.
 */
package app.workform.submissions

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import app.clock.model.TimeCardTriggerSource
import app.clock.model.WorkFlowTrigger

data class PendingClockOutWorkFlowAction(
    val trigger: WorkFlowTrigger,
    val source: TimeCardTriggerSource,
) : ResultHolder() {

    /**
     * The safe cast returns null instead of throwing when data is not a Boolean.
     */
    override fun transform(data: Any): Boolean? = data as? Boolean

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingClockOutWorkFlowAction> = PendingClockOutWorkFlowActionCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(trigger, flags)
        dest.writeParcelable(source, flags)
    }

    class PendingClockOutWorkFlowActionCreator : Parcelable.Creator<PendingClockOutWorkFlowAction> {
        override fun createFromParcel(parcel: Parcel): PendingClockOutWorkFlowAction {
            // The non-null assertions throw NullPointerException if either parcel entry reads back
            // as null.
            return PendingClockOutWorkFlowAction(
                trigger = parcel.readParcelable(PendingClockOutWorkFlowAction::class.java.classLoader)!!,
                source = parcel.readParcelable(PendingClockOutWorkFlowAction::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<PendingClockOutWorkFlowAction?> {
            return arrayOfNulls(size)
        }
    }
}
