package recurrence

import android.os.Parcel
import android.os.Parcelable
import java.time.DayOfWeek
import java.util.Date
import java.util.LinkedHashSet
import recurrence.format.getDayOfWeek

/**
 * Repeats weekly on the given days of the week.
 *
 * @param startDate The first instance of the event
 * @param daysOfWeek The days of the week on which to repeat.
 * @param intervalCount An event will repeat every X number of weeks where X is the interval.
 * @param ends When the event ends. See [RecurrenceEnd].
 */
data class WeeklyByDayRule(
    val startDate: Date,
    val daysOfWeek: Set<DayOfWeek> = setOf(startDate.getDayOfWeek()),
    val intervalCount: Int = 1,
    override val ends: RecurrenceEnd = RecurrenceEnd.NoEnd
) : RecurringRule {

    // State of event
    internal var state: RepeatMode? = null
    /**
     * state is never parcelled, so a rule read back has null exceptions.
     */
    override val exceptions: RepeatMode?
        get() = state

    // Frequency type
    override val frequency: RepeatFrequency = RepeatFrequency.WEEKLY

    //--- Custom Methods
    val startDayOfWeek: DayOfWeek get() = startDate.getDayOfWeek()

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "WeeklyByDay(startDate=$startDate, daysOfWeek=$daysOfWeek, intervalCount=$intervalCount, ends=$ends)"

    class WeeklyByDayCreator : Parcelable.Creator<WeeklyByDayRule> {
        override fun createFromParcel(source: Parcel): WeeklyByDayRule {
            val startDate = source.readSerializable() as Date
            val setSize = source.readInt()
            // Keeps days in written order, so iteration order survives a round trip.
            val set = LinkedHashSet<DayOfWeek>(setSize)
            repeat(setSize) {
                // Days are stored as enum names, so valueOf throws on any name DayOfWeek lacks.
                val day = DayOfWeek.valueOf(source.readString()!!)
                set.add(day)
            }

            val count = source.readInt()
            val ends = source.readParcelable<Parcelable>(WeeklyByDayRule::class.java.classLoader) as RecurrenceEnd

            return WeeklyByDayRule(startDate, set, count, ends)
        }

        override fun newArray(size: Int): Array<WeeklyByDayRule?> = arrayOfNulls(size)
    }

    /**
     * Field order must match createFromParcel: start date, day count, day names, interval, end.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(startDate)

        dest.writeInt(daysOfWeek.size)
        daysOfWeek.forEach { writeString(it.name) }

        writeInt(intervalCount)
        writeParcelable(ends, flags)
    }

    companion object {
        //-- Parcelable
        @JvmField
        val CREATOR: Parcelable.Creator<recurrence.WeeklyByDayRule> = recurrence.WeeklyByDayRule.WeeklyByDayCreator()
    }

}
