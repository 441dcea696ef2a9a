/*
 * Identifies a result by owner, period type, period count and a start and end date, and writes
 * those five values to a Parcel so the key can be saved and restored. transform passes a Boolean
 * result through and turns anything else into null. The data field is never written to the Parcel,
 * so a restored key has data set to null.
 */
package app.projects.ui

import android.os.Parcel
import android.os.Parcelable
import app.activity.ProjectTime
import app.auth.model.ResultHolder
import java.util.Date

class DateRangeKey(
  val ownerId: Int,
  val periodType: Int,
  val periodCount: Int,
  val startDate: Date,
  val endDate: Date) : ResultHolder(), Parcelable {

  var data: ProjectTime? = null

  override fun transform(data: Any): Boolean? {
    return if (data is Boolean) data else null
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(ownerId)
    dest.writeInt(periodType)
    dest.writeInt(periodCount)
    // Dates are written as Serializable after the three ints, and createFromParcel must read them
    // back in this same order.
    dest.writeSerializable(startDate)
    dest.writeSerializable(endDate)
  }

  class DateRangeKeyCreator : Parcelable.Creator<DateRangeKey> {
    override fun createFromParcel(parcel: Parcel): DateRangeKey {
      return DateRangeKey(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date
      )
    }

    override fun newArray(size: Int): Array<out DateRangeKey?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DateRangeKey> = DateRangeKeyCreator()
  }
}
