/*
 * Holds an organization's label and parcels its two ints and then its two strings; CREATOR reads
 * them back in that same order.
 */
package recurrence

import android.os.Parcel
import android.os.Parcelable

data class Label(
	val id: Int,
	val orgId: Int,
	val name: String,
	val rgbColor: String,
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeInt(orgId)
		dest.writeString(name)
		dest.writeString(rgbColor)
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<Label> {

			override fun createFromParcel(src: Parcel) =
				Label(
					id = src.readInt(),
					orgId = src.readInt(),
					name = src.readString()!!,
					rgbColor = src.readString()!!,
				)

			override fun newArray(size: Int): Array<Label?> = arrayOfNulls(size)

		}

	}
}
