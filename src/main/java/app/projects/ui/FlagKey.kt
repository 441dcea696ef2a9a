/*
 * Carries one on/off flag as a Parcelable key, while SetFilterKey decides which results pass.
 */
package app.projects.ui

import android.os.Parcel
import android.os.Parcelable

class FlagKey(val isEnabled: Boolean = true) : SetFilterKey(), Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Written as an int, 1 for true and 0 for false; createFromParcel treats any nonzero int as
    // true.
    dest.writeInt(if (isEnabled) 1 else 0)
  }

  class FlagKeyCreator : Parcelable.Creator<FlagKey> {
    override fun createFromParcel(parcel: Parcel): FlagKey {
      return FlagKey(parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<FlagKey?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FlagKey> = FlagKeyCreator()
  }
}
