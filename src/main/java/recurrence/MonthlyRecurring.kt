/*
 * Holds a monthly repeat rule tied to a start date and time zone, and moves it through an Android
 * Parcel. nthWeekDays reads the start date's day of month in that zone to find which weekday
 * positions in the month it matches. writeToParcel and MonthlyRecurringCreator must handle the
 * fields in the same order: date, end, optional nth weekday, time zone.
 */
package recurrence

import android.os.Parcel
import android.os.Parcelable
import java.time.temporal.TemporalAdjusters
import java.util.Date
import java.util.TimeZone

data class MonthlyRecurring(
    val startDate: Date,
    override val ends: RecurrenceEnd = RecurrenceEnd.NoEnd,
    val byNthWeekDay: Int? = null,
    val timeZone: TimeZone = TimeZone.getDefault()
) : RecurringRule {

    override val exceptions: RepeatMode?
        get() = null

    override val frequency: RepeatFrequency
        get() = RepeatFrequency.MONTHLY

    // Which occurrence of its weekday the start date is in its month (1..4),
    // plus -1 when it also falls within the month's last seven days.
    fun nthWeekDays(): List<Int> {
        val nthWeekDays = mutableListOf<Int>()
        val startDayOfMonth = startDate.toInstant().atZone(timeZone.toZoneId()).dayOfMonth
        val endOfMonth = startDate.toInstant().atZone(timeZone.toZoneId())
            .with(TemporalAdjusters.lastDayOfMonth()).dayOfMonth - 7
        // Days 1–7 give 1, days 8–14 give 2, and so on, so day 29 gives 5 and is dropped. In a
        // 31-day month, day 25 gives [4, -1] and day 29 gives [-1].
        val nthWeekDay = (startDayOfMonth - 1) / 7 + 1
        if (nthWeekDay < 5) nthWeekDays.add(nthWeekDay)
        if (startDayOfMonth > endOfMonth) nthWeekDays.add(-1)
        return nthWeekDays.toList()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(startDate)
        dest.writeParcelable(ends, flags)
        // A 0/1 flag comes before the value so that null can be told apart from a number, and
        // createFromParcel reads the flag first.
        if (byNthWeekDay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(byNthWeekDay)
        }
        dest.writeSerializable(timeZone)
    }

    class MonthlyRecurringCreator : Parcelable.Creator<MonthlyRecurring> {
        override fun createFromParcel(parcel: Parcel): MonthlyRecurring {
            // Kotlin evaluates arguments left to right, so these reads follow the order of the
            // writes.
            return MonthlyRecurring(
                parcel.readSerializable() as Date,
                parcel.readParcelable<RecurrenceEnd>(MonthlyRecurring::class.java.classLoader) as RecurrenceEnd,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as TimeZone
            )
        }

        override fun newArray(size: Int): Array<MonthlyRecurring?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonthlyRecurring> = MonthlyRecurringCreator()
    }
}
