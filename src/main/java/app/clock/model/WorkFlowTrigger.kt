/*
 * Holds a clock direction, its list of work forms and a displayed flag, and can pass them through
 * an Android Parcel. The list is written as a count followed by each form's own parcel data.
 * createFromParcel reads back the same sequence to rebuild the list in order.
 */
package app.clock.model

import android.os.Parcel
import android.os.Parcelable
import app.workform.WorkForm

data class WorkFlowTrigger(
    val type: ClockDirection,
    val workForms: List<WorkForm>,
    val hasBeenDisplayed: Boolean): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        // The count comes before the forms so the reader knows how many to read, and a count of 0
        // gives an empty list.
        dest.writeInt(workForms.size)
        workForms.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(if (hasBeenDisplayed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = WorkFlowTriggerCreator()
    }

    class WorkFlowTriggerCreator: Parcelable.Creator<WorkFlowTrigger> {
        override fun createFromParcel(parcel: Parcel): WorkFlowTrigger {

            val type: ClockDirection = ClockDirection.valueOf(parcel.readString()!!)
            val workFormSize: Int = parcel.readInt()
            val workForms = mutableListOf<WorkForm>()

            // The forms are read back to back, so each WorkForm read must use up exactly what its
            // writeToParcel wrote, or every later field shifts.
            for (index in 0 until workFormSize) {
                val workForm = WorkForm.CREATOR.createFromParcel(parcel)
                workForms.add(workForm)
            }
            // Any nonzero int reads as true.
            val hasBeenDisplayed: Boolean = parcel.readInt() != 0
            return WorkFlowTrigger(type, workForms, hasBeenDisplayed)
        }

        override fun newArray(size: Int): Array<WorkFlowTrigger?> {
            return arrayOfNulls(size)
        }
    }
}
