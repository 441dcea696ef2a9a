/*
 * Models how a recurrence stops: never, after a count of occurrences, or on a date. Each subtype
 * writes only its own data and has its own CREATOR. Callers rely on Parcel.writeParcelable
 * recording the concrete class, so the right CREATOR is chosen when the value is read back.
 */
package recurrence

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

sealed class RecurrenceEnd : Parcelable {

    object NoEnd : RecurrenceEnd() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // NoEnd has no data, so this int is only a placeholder that NoEndCreator reads and
            // ignores.
            dest.writeInt(1)
        }

        class NoEndCreator : Parcelable.Creator<NoEnd> {
            override fun createFromParcel(parcel: Parcel): NoEnd {
                parcel.readInt()
                return NoEnd
            }

            override fun newArray(size: Int): Array<NoEnd?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<NoEnd> = NoEndCreator()
    }

    data class AfterOccurrences(val occurrences: Int) : RecurrenceEnd() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count is written as it is, and zero or negative values are not checked here.
            dest.writeInt(occurrences)
        }

        class AfterOccurrencesCreator : Parcelable.Creator<AfterOccurrences> {
            override fun createFromParcel(parcel: Parcel): AfterOccurrences {
                return AfterOccurrences(parcel.readInt())
            }

            override fun newArray(size: Int): Array<AfterOccurrences?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AfterOccurrences> = AfterOccurrencesCreator()
        }
    }

    data class OnDate(val date: Date) : RecurrenceEnd() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The Date is written with Java serialization and is cast back to Date when read.
            dest.writeSerializable(date)
        }

        class OnDateCreator : Parcelable.Creator<OnDate> {
            override fun createFromParcel(parcel: Parcel): OnDate {
                return OnDate(parcel.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<OnDate?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OnDate> = OnDateCreator()
        }
    }

}
