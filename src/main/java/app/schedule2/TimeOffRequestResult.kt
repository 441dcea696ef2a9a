/*
 * Carries counts of created and failed time-off requests, parcelled as two ints that must be read
 * back in the same created-then-failed order.
 */
package app.schedule2

import android.os.Parcel
import android.os.Parcelable

data class TimeOffRequestResult(
    val created: Int,
    val failed: Int
): Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(created)
        dest.writeInt(failed)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<TimeOffRequestResult> {
            // Argument order matches the write order: created first, then failed.
            override fun createFromParcel(source: Parcel) = TimeOffRequestResult(
                source.readInt(),
                source.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<TimeOffRequestResult>(size)
        }
    }
}
