/*
 * A work form record that Android can pass through a Parcel. writeToParcel writes the fields in a
 * fixed order, and CREATOR reads them back in that same order to rebuild the object.
 */
package app.workform

import android.os.Parcel
import android.os.Parcelable

data class WorkForm(
    val id: Int,
    val title: String,
    val description: String,
    val status: PublishState,
    val formVersionId: Int,
    val structure: String,
    val submissionsCount: Int,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = WorkFormCreator()
    }
    class WorkFormCreator: Parcelable.Creator<WorkForm> {
        override fun createFromParcel(parcel: Parcel): WorkForm {
            // Reads must follow the write order exactly. A null string fails on !!, and an unknown
            // status name makes valueOf throw.
            return WorkForm(
                id = parcel.readInt(),
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                status = PublishState.valueOf(parcel.readString()!!),
                formVersionId = parcel.readInt(),
                structure = parcel.readString()!!,
                submissionsCount = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<WorkForm?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = with(dest) {
        writeInt(this@WorkForm.id)
        writeString(this@WorkForm.title)
        writeString(this@WorkForm.description)
        // Status is written by its name and restored with valueOf.
        writeString(this@WorkForm.status.name)
        writeInt(this@WorkForm.formVersionId)
        writeString(this@WorkForm.structure)
        writeInt(this@WorkForm.submissionsCount)
    }

}
