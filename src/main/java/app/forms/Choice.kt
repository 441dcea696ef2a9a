/*
 * Two singleton choices that can be put into a parcel, plus a result holder that passes through
 * only ChoiceResult data. Each singleton writes one marker int. Its CREATOR reads that int to
 * consume it and hands back the same object, so reference identity survives a parcel round trip.
 */
package app.forms

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

sealed class Choice : ResultHolder(), Parcelable {
  object ChoiceFirst : Choice() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<ChoiceFirst> = object : Parcelable.Creator<ChoiceFirst> {
      override fun createFromParcel(parcel: Parcel): ChoiceFirst {
        // The value is read only to move past what writeToParcel wrote, then discarded.
        parcel.readInt()
        return ChoiceFirst
      }

      override fun newArray(size: Int) = arrayOfNulls<ChoiceFirst>(size)
    }
  }

  object ChoiceSecond : Choice() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<ChoiceSecond> = object : Parcelable.Creator<ChoiceSecond> {
      override fun createFromParcel(parcel: Parcel): ChoiceSecond {
        parcel.readInt()
        return ChoiceSecond
      }

      override fun newArray(size: Int) = arrayOfNulls<ChoiceSecond>(size)
    }
  }

  /**
   * Only ChoiceResult values pass through; any other data, such as a Choice itself, maps to null.
   */
  override fun transform(data: Any) = if (data is ChoiceResult) data else null

  sealed class ChoiceResult {
    object ChoiceResultFirst : ChoiceResult()
    object ChoiceResultSecond : ChoiceResult()
  }
}
