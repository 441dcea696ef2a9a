/*
 * A result holder with no state that passes through any Set result. It parcels as a single int,
 * which is read back and ignored.
 */
package app.forms

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

class EmptySelection : ResultHolder() {

  /**
   * Any Set passes, whatever its size or element type. Other data gives null.
   */
  override fun transform(data: Any) = if (data is Set<*>) data else null

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<EmptySelection> = object : Parcelable.Creator<EmptySelection> {
      // The int is read only to consume what writeToParcel wrote. Each restore makes a new
      // instance.
      override fun createFromParcel(parcel: Parcel): EmptySelection {
        parcel.readInt()
        return EmptySelection()
      }

      override fun newArray(size: Int) = arrayOfNulls<EmptySelection>(size)
    }
  }
}
