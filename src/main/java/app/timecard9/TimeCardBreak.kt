/*
 * Models one break as an id, start date, duration and paid flag, with the end date recomputed from
 * start plus duration on each read. Three interval tests compare the break with a period given as
 * a start date plus a Duration2. Equality and hashing cover all four stored fields. The Parcel
 * form writes them in a fixed order that CREATOR reads back, and hands the duration to Duration2's
 * own writer and creator.
 */
package app.timecard9

import android.os.Parcel
import android.os.Parcelable
import app.cache2.Duration2
import app.cache2.plusDuration
import java.util.Date

class TimeCardBreak(
    val id: Int,
    val startDate: Date,
    val duration: Duration2,
    val isPaid: Boolean
) : Parcelable {

    /**
     * Derived rather than stored, so it stays out of equals, hashCode and the parcel.
     */
    val endDate: Date
        get() = startDate.plusDuration(duration)

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeCardBreak) return false

        if (id != other.id) return false
        if (startDate != other.startDate) return false
        if (duration != other.duration) return false
        if (isPaid != other.isPaid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + startDate.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + isPaid.hashCode()
        return result
    }

    // True when the period starts at or after this break's start and, for a break
    // with a length, ends before the break ends.
    fun startsWithin(
        inPeriodStartDate: Date,
        inPeriodDuration: Duration2 = Duration2.zero()
    ): Boolean {
        // A zero-length break only checks the period start. Example: for a break at 10:00 lasting
        // 30 min, a period at 10:10 lasting 20 min ends at 10:30, which is not before 10:30, so
        // the result is false.
        return if (duration.isZero) {
            inPeriodStartDate >= startDate
        } else {
            val breakDate = startDate
            val breakEndDate = breakDate.plusDuration(duration)
            val periodStartDate = inPeriodStartDate
            val periodEndDate = periodStartDate.plusDuration(inPeriodDuration)
            periodStartDate >= breakDate && periodEndDate < breakEndDate
        }
    }

    /**
     * Both bounds are inclusive, so a break that exactly matches the period counts as within it.
     */
    fun isWithin(inPeriodStartDate: Date, inPeriodDuration: Duration2): Boolean {
        val breakDate = startDate
        val breakEndDate = breakDate.plusDuration(duration)
        val periodStartDate = inPeriodStartDate
        val periodEndDate = periodStartDate.plusDuration(inPeriodDuration)
        return breakDate >= periodStartDate && breakEndDate <= periodEndDate
    }

    fun overlaps(inPeriodStartDate: Date, inPeriodDuration: Duration2): Boolean {
        val breakDate = startDate
        val breakEndDate = breakDate.plusDuration(duration)
        val periodDate = inPeriodStartDate
        val periodEndDate = periodDate.plusDuration(inPeriodDuration)

        // End points are exclusive, so a break from 9:00 to 9:30 and a period starting at 9:30 do
        // not overlap. When the break starts at or after the period, a shared start instant still
        // matches even for a zero-length period.
        return if (breakDate < periodDate) {
            periodDate < breakEndDate
        } else breakDate <= periodDate || breakDate < periodEndDate
    }

    override fun toString(): String {
        return "TimeCardBreak(id=$id, startDate=$startDate, duration=$duration, isPaid=$isPaid)"
    }

    /**
     * The write order must match the reads in CREATOR, and isPaid is written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeSerializable(startDate)
        duration.writeToParcel(dest, flags)
        dest.writeInt(if (isPaid) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeCardBreak> {
            override fun createFromParcel(parcel: Parcel) = TimeCardBreak(
                parcel.readInt(),
                parcel.readSerializable() as Date,
                Duration2.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<TimeCardBreak?> {
                return arrayOfNulls(size)
            }
        }

        private val DEFAULT_DURATION = Duration2.from(minutes = 30)
        val MIN_DURATION = Duration2.from(minutes = 1)
        private val MAX_DURATION = Duration2.from(minutes = 120)
    }
}
