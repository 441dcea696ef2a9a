/*
 * Records that a geofence was exited and when, parcelled as an int id followed by a serialized
 * Date.
 */
package app.timecard9

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class TimeCardExitGeofence(
    val geofenceId: Int,
    val exitTime: Date
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(geofenceId)
        parcel.writeSerializable(exitTime)
    }


    companion object CREATOR : Parcelable.Creator<TimeCardExitGeofence> {
        /**
         * The non-null Date cast fails if the parcel holds no exit time.
         */
        override fun createFromParcel(parcel: Parcel) =
            TimeCardExitGeofence(
                parcel.readInt(),
                parcel.readSerializable() as Date
            )

        override fun newArray(size: Int) =
            arrayOfNulls<TimeCardExitGeofence>(size)
    }
}
