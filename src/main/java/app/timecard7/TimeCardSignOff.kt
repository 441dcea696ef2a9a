/*
 * Holds a sign-off record that is made Parcelable by hand: writeToParcel writes the fields in a
 * fixed order, CREATOR reads them back in that same order, and the nested enum parcels itself as
 * its constant name.
 */
package app.timecard7

import android.os.Parcel
import android.os.Parcelable

data class TimeCardSignOff(
    val id: Int,
    val orgId: Int?,
    val title: String,
    val type: SignOffType,
    val state: String,
    val workFormVersionId: Int,
    val structure: String,
) : Parcelable {

    enum class SignOffType : Parcelable {
        TimeCardSignOff,
        Unknown;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<SignOffType> {
            /**
             * valueOf throws for a name that matches no constant, and the !! throws if the string
             * read is null.
             */
            override fun createFromParcel(parcel: Parcel): SignOffType =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<SignOffType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // A 0 or 1 flag goes before the value: null writes just 0, while orgId = 7 writes 1 and
        // then 7.
        if (orgId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(orgId)
        }
        dest.writeString(title)
        type.writeToParcel(dest, flags)
        dest.writeString(state)
        dest.writeInt(workFormVersionId)
        dest.writeString(structure)
    }

    companion object CREATOR : Parcelable.Creator<TimeCardSignOff> {
        /**
         * Reads in the exact order that writeToParcel wrote, and the orgId flag decides whether a
         * second Int is read.
         */
        override fun createFromParcel(parcel: Parcel): TimeCardSignOff =
            TimeCardSignOff(
                id = parcel.readInt(),
                orgId = if (parcel.readInt() == 0) null else parcel.readInt(),
                title = parcel.readString()!!,
                type = SignOffType.CREATOR.createFromParcel(parcel),
                state = parcel.readString()!!,
                workFormVersionId = parcel.readInt(),
                structure = parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<TimeCardSignOff?> = arrayOfNulls(size)
    }
}
