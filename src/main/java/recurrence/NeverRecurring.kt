/*
 * Represents a rule that never repeats, as one shared instance with no end and no exceptions.
 */
package recurrence

import android.os.Parcel
import android.os.Parcelable

object NeverRecurring : RecurringRule {

    override val exceptions: RepeatMode?
        get() = null

    override val frequency: RepeatFrequency
        get() = RepeatFrequency.NEVER

    override val ends: RecurrenceEnd
        get() = RecurrenceEnd.NoEnd

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // One int is written here, and NeverRecurringCreator reads it and ignores it, which keeps
        // reads matched to writes before the same object is returned.
        dest.writeInt(1)
    }

    class NeverRecurringCreator : Parcelable.Creator<NeverRecurring> {
        override fun createFromParcel(parcel: Parcel): NeverRecurring {
            parcel.readInt()
            return NeverRecurring
        }

        override fun newArray(size: Int): Array<NeverRecurring?> {
            return arrayOfNulls(size)
        }

    }

    @JvmField
    val CREATOR: Parcelable.Creator<NeverRecurring> = NeverRecurringCreator()
}
