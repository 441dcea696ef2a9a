/*
 * Describes a daily recurrence limited to chosen weekdays and moves it through a Parcel. It writes
 * the start date as a Serializable, then the number of days and each day's name, then the end rule
 * as a nested Parcelable; CREATOR reads them back in the same order.
 */
package recurrence

import android.os.Parcel
import android.os.Parcelable
import java.time.DayOfWeek
import java.util.Date
import recurrence.format.getDayOfWeek

/**
 * @property [startDate] - The date the recurrence starts.
 *
 * @property [daysOfWeek] - The days on which the recurrence will occur.
 */
data class DailyByDayRecurrence(
	val startDate: Date,
	val daysOfWeek: Set<DayOfWeek> = setOf(startDate.getDayOfWeek()),
	override val ends: RecurrenceEnd = RecurrenceEnd.NoEnd,
) : RecurringOptions {

	override val frequency = RepeatFrequency.DAILY
	override val exceptions = RepeatMode.DAILY_DAY_WEEK
	/**
	 * Recomputed from startDate on each access, so it need not be in daysOfWeek when days are
	 * passed in explicitly.
	 */
	val startDayOfWeek: DayOfWeek get() = startDate.getDayOfWeek()

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeSerializable(startDate)
		// The count comes first so the reader knows how many names to read; an empty set writes 0
		// and reads back as empty.
		dest.writeInt(daysOfWeek.size)
		daysOfWeek.forEach {
			dest.writeString(it.name)
		}
		dest.writeParcelable(ends, flags)
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<DailyByDayRecurrence> {

			override fun createFromParcel(src: Parcel): DailyByDayRecurrence {
				val startDate = src.readSerializable() as Date
				val count = src.readInt()
				// LinkedHashSet keeps days in the order they were written.
				val daysOfWeek = LinkedHashSet<DayOfWeek>(count)
				for (i in 0 until count) {
					daysOfWeek.add(DayOfWeek.valueOf(src.readString()!!))
				}
				// This class's loader is used to find the concrete RecurrenceEnd class; the !!
				// throws if a null was read.
				val ends = src.readParcelable<RecurrenceEnd>(DailyByDayRecurrence::class.java.classLoader)!!
				return DailyByDayRecurrence(startDate, daysOfWeek, ends)
			}

			override fun newArray(size: Int): Array<DailyByDayRecurrence?> = arrayOfNulls(size)

		}

	}
}
