/*
 * Acts as a result holder for a check-in photo pick and carries no fields. It passes PickResult
 * data through, turns any other data into a Rejected result, and parcels as a single int marker.
 */
package selfie.nav

import android.os.Parcel
import android.os.Parcelable
import app.camera.PickResult
import app.auth.model.ResultHolder

class CheckInPhotoDestination : ResultHolder() {

    /**
     * Data of any other type becomes Rejected instead of throwing.
     */
    override fun transform(data: Any): PickResult {
        return when (data) {
            is PickResult -> data
            else -> PickResult.Rejected("Invalid check-in photo data")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // The class carries no state; only a marker value is written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckInPhotoDestination> {
            override fun createFromParcel(parcel: Parcel): CheckInPhotoDestination {
                // Reads back the marker that writeToParcel wrote, so the read matches the write.
                parcel.readInt()
                return CheckInPhotoDestination()
            }

            override fun newArray(size: Int): Array<CheckInPhotoDestination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
