/*
 * Two singleton outcomes that can be put into a parcel, plus a holder that passes through only
 * OutcomeResult data. Each singleton writes one marker int. Its CREATOR reads that int and returns
 * the same object, so reference identity survives a parcel round trip.
 */
package app.forms

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

sealed class Outcome : ResultHolder() {
  object OutcomeFirst : Outcome() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<OutcomeFirst> = object : Parcelable.Creator<OutcomeFirst> {
      override fun createFromParcel(parcel: Parcel): OutcomeFirst {
        // The int is read only to consume the marker, then discarded.
        parcel.readInt()
        return OutcomeFirst
      }

      override fun newArray(size: Int) = arrayOfNulls<OutcomeFirst>(size)
    }
  }

  object OutcomeSecond : Outcome() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<OutcomeSecond> = object : Parcelable.Creator<OutcomeSecond> {
      override fun createFromParcel(parcel: Parcel): OutcomeSecond {
        parcel.readInt()
        return OutcomeSecond
      }

      override fun newArray(size: Int) = arrayOfNulls<OutcomeSecond>(size)
    }
  }

  /**
   * Only OutcomeResult values pass through; any other data maps to null.
   */
  override fun transform(data: Any) = if (data is OutcomeResult) data else null

  sealed class OutcomeResult {
    object OutcomeResultFirst : OutcomeResult()
    object OutcomeResultSecond : OutcomeResult()
  }
}
