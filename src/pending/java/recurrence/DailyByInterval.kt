package recurrence

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DailyByInterval(
	val startDate: Date,
	val intervalCount: Int,
	override val ends: RecurrenceEnd = RecurrenceEnd.NoEnd,
) : RecurringOptions {

	override val frequency = RepeatFrequency.DAILY
	override val exceptions = RepeatMode.COUNT_INTERVAL

	override fun describeContents() = 0

	/**
	 * Order startDate, intervalCount, ends must match createFromParcel exactly.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeSerializable(startDate)
		dest.writeInt(intervalCount)
		dest.writeParcelable(ends, flags)
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<DailyByInterval> {

			override fun createFromParcel(src: Parcel): DailyByInterval =
				DailyByInterval(
					startDate = src.readSerializable() as Date,
					intervalCount = src.readInt(),
					ends = src.readParcelable(DailyByInterval::class.java.classLoader)!!,
				)

			override fun newArray(size: Int): Array<DailyByInterval?> = arrayOfNulls(size)

		}

	}

}
