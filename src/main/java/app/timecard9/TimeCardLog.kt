/*
 * Lets a time card log entry (date, action strings and optional reason) travel through an Android
 * Parcel. writeToParcel and TimeCardLogCreator must handle the fields in the same order.
 */
package app.timecard9

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class TimeCardLog(
	val createdDate: Date,
	val actions: List<String>,
	val reason: String?
) : Parcelable {
	override fun describeContents() = 0
	
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeSerializable(createdDate)
		dest.writeStringList(actions)
		dest.writeString(reason)
	}
	
	class TimeCardLogCreator : Parcelable.Creator<TimeCardLog> {
		/**
		 * Reads the three fields back in the order writeToParcel wrote them, so changing one side
		 * alone would misread the parcel.
		 */
		override fun createFromParcel(parcel: Parcel) = TimeCardLog(
			createdDate = parcel.readSerializable() as Date,
			actions = parcel.createStringArrayList()!!,
			reason = parcel.readString()
		)
		
		override fun newArray(size: Int) = arrayOfNulls<TimeCardLog>(size)
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TimeCardLog> = TimeCardLogCreator()
	}
}
