/*
 * Holds one checklist entry and copies it to and from an Android Parcel by hand. CREATOR must read
 * the fields in exactly the order writeToParcel writes them: id, description, status, createdInfo,
 * the updatedInfo flag with its optional payload, then isRecurring.
 */
package recurrence

import android.os.Parcel
import android.os.Parcelable
import app.access.Employee
import app.access.UpdateInfo
import kotlinx.parcelize.parcelableCreator

data class CheckListItem(
	val id: Int,
	val description: String,
	val status: CheckListItemStatus,
	val createdInfo: UpdateInfo,
	val updatedInfo: UpdateInfo?,
	val isRecurring: Boolean,
) : Parcelable {

	/**
	 * True for any Admin, or for the employee whose profileId equals the creator's profile id;
	 * every other employee is refused.
	 */
	fun isEditableBy(employee: Employee): Boolean =
		employee.role == Employee.EmployeeRole.Admin || employee.profileId == createdInfo.profileInfo.id

	enum class CheckListItemStatus {

		Complete,
		Incomplete,
		Indeterminate;

	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(description)
		// Status is sent as its enum name, so renaming a constant breaks reading parcels written
		// under the old name; valueOf throws on an unknown name.
		dest.writeString(status.name)
		createdInfo.writeToParcel(dest, flags)
		// A 0/1 flag tells whether updatedInfo follows
		if (updatedInfo == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			updatedInfo.writeToParcel(dest, flags)
		}
		// The reader treats any nonzero int as true.
		dest.writeInt(if (isRecurring) 1 else 0)
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<CheckListItem> {

			override fun createFromParcel(src: Parcel) =
				CheckListItem(
					id = src.readInt(),
					description = src.readString()!!,
					status = CheckListItemStatus.valueOf(src.readString()!!),
					createdInfo = parcelableCreator<UpdateInfo>().createFromParcel(src),
					updatedInfo = if (src.readInt() == 0) {
						null
					} else {
						parcelableCreator<UpdateInfo>().createFromParcel(src)
					},
					isRecurring = src.readInt() != 0,
				)

			override fun newArray(size: Int): Array<CheckListItem?> = arrayOfNulls(size)

		}

	}

}
