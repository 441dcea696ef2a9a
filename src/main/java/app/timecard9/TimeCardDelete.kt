/*
 * Carries a request to delete a time card: the organisation id, the card's id and a reason. They
 * are written as int, int, string, and the creator reads them back in that order.
 */
package app.timecard9

import android.os.Parcel
import android.os.Parcelable

data class TimeCardDelete(override val orgId: Int, val timeCardId: Int, val reason: String) : ParcelableBase() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(orgId)
        dest.writeInt(timeCardId)
        dest.writeString(reason)
    }

    class TimeCardDeleteParcelCreator : Parcelable.Creator<TimeCardDelete> {
        /**
         * The arguments are positional; reordering the two writeInt calls would silently swap
         * orgId and timeCardId.
         */
        override fun createFromParcel(source: Parcel): TimeCardDelete {
            return TimeCardDelete(
                source.readInt(),
                source.readInt(),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out TimeCardDelete?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeCardDelete> = TimeCardDeleteParcelCreator()
    }
}
