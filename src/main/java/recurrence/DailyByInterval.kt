/*
 * Describes a daily recurrence that repeats every intervalCount days from startDate. It parcels
 * the start date, interval and end rule in a fixed order that CREATOR reads back.
 */
package recurrence

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DailyByIntervalRecurrence(
	val startDate: Date,
	val intervalCount: Int,
	override val ends: RecurrenceEnd = RecurrenceEnd.NoEnd,
) : RecurringOptions {

	override val frequency = RepeatFrequency.DAILY
	/**
	 * COUNT_INTERVAL mode sets this apart from the weekday variant, which uses DAILY_DAY_WEEK.
	 */
	override val exceptions = RepeatMode.COUNT_INTERVAL

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeSerializable(startDate)
		// No range check is made, so zero or negative counts round-trip unchanged.
		dest.writeInt(intervalCount)
		dest.writeParcelable(ends, flags)
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<DailyByIntervalRecurrence> {

			override fun createFromParcel(src: Parcel): DailyByIntervalRecurrence =
				DailyByIntervalRecurrence(
					startDate = src.readSerializable() as Date,
					intervalCount = src.readInt(),
					ends = src.readParcelable(DailyByIntervalRecurrence::class.java.classLoader)!!,
				)

			override fun newArray(size: Int): Array<DailyByIntervalRecurrence?> = arrayOfNulls(size)

		}

	}

}
