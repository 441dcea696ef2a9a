/*
 * A yearly recurrence rule anchored on a start date, whose end defaults to no end and which has no
 * exceptions. It writes the date as a Serializable and the end as a Parcelable, and
 * YearlyByDateCreator reads them back in that order.
 */
package recurrence

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class YearlyByDate(val startDate: Date, override val ends: RecurrenceEnd = RecurrenceEnd.NoEnd) :
    RecurringRule {
    /**
     * frequency and exceptions are fixed and are not written to the Parcel; a rebuilt rule gets
     * them again from these defaults.
     */
    override val frequency: RepeatFrequency = RepeatFrequency.YEARLY
    override val exceptions: RepeatMode? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(startDate)
        dest.writeParcelable(ends, flags)
    }

    class YearlyByDateCreator : Parcelable.Creator<YearlyByDate> {
        override fun createFromParcel(parcel: Parcel): YearlyByDate {
            // readSerializable returns Any?, so the cast throws if that slot does not hold a Date.
            val startDate = parcel.readSerializable() as Date
            // The !! throws if the parcel held a null end; writeToParcel always writes a non-null
            // value because ends is non-nullable.
            val ends: RecurrenceEnd = parcel.readParcelable<RecurrenceEnd>(
                YearlyByDate::class.java.classLoader
            )!!
            return YearlyByDate(startDate, ends)
        }

        override fun newArray(size: Int): Array<out YearlyByDate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YearlyByDate> = YearlyByDateCreator()
    }
}
