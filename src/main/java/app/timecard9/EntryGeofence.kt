/*
 * Pairs a geofence id with the date it was entered and makes the pair Parcelable, writing and
 * reading the id first and the date second.
 */
package app.timecard9

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class EntryGeofence(
  val geofenceId: Int,
  val entryDate: Date
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeInt(geofenceId)
      writeSerializable(entryDate)
    }
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<EntryGeofence> {
      // Must read in write order; the Date comes back through Java serialization and is cast.
      override fun createFromParcel(parcel: Parcel): EntryGeofence {
        return EntryGeofence(
            parcel.readInt(),
            parcel.readSerializable() as Date
        )
      }

      override fun newArray(size: Int): Array<EntryGeofence?> {
        return arrayOfNulls(size)
      }
    }
  }
}
