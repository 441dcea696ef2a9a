/*
 * Represents a semi-monthly point, a month with an optional day, that prints as a readable label
 * and can be parcelled. Parcelling writes day, month and hasDay in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class SemiMonthlyDate(
    val day: Int,
    val month: Int,
    private val hasDay: Boolean = true
) : Parcelable {

    /**
     * Maps a zero-based month index to its English name; any value outside 0 to 10, including 11,
     * yields December.
     */
    private fun monthName(): String = when (month) {
        0 -> "January"
        1 -> "February"
        2 -> "March"
        3 -> "April"
        4 -> "May"
        5 -> "June"
        6 -> "July"
        7 -> "August"
        8 -> "September"
        9 -> "October"
        10 -> "November"
        else -> "December"
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SemiMonthlyDate) return false
        if (day != other.day) return false
        if (month != other.month) return false
        if (hasDay != other.hasDay) return false
        return true
    }

    override fun hashCode(): Int {
        var result = day
        result = 31 * result + month
        return 31 * result + hasDay.hashCode()
    }

    override fun toString(): String {
        return if (hasDay) {
            // Any day other than 1 prints as 16th, so day 1 with month 0 gives "1st January" and
            // day 5 with month 2 gives "16th March".
            if (day == 1) "1st ${monthName()}" else "16th ${monthName()}"
        } else {
            monthName()
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(day)
        dest.writeInt(month)
        // Writes the Boolean as 1 or 0; createFromParcel treats any non-zero Int as true.
        dest.writeInt(if (hasDay) 1 else 0)

    }

    class SemiMonthlyDateCreator : Parcelable.Creator<SemiMonthlyDate>{

        override fun createFromParcel(parcel: Parcel): SemiMonthlyDate {
            return SemiMonthlyDate(parcel.readInt(), parcel.readInt(), (parcel.readInt() != 0))
        }

        override fun newArray(size: Int): Array<SemiMonthlyDate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SemiMonthlyDate> = SemiMonthlyDateCreator()
    }
}
