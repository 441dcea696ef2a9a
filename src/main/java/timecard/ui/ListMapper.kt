/*
 * Result holder that passes list data through unchanged and maps anything else to null. It has no
 * state, so parceling writes one int that the creator reads back and discards.
 */
package timecard.ui

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

class ListMapper : ResultHolder() {

  override fun transform(data: Any): List<Any>? {
    // Only the List type is checked, not the element type, so a list of any elements passes.
    return data as? List<Any>
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ListMapper> = ListParcelCreator()
  }

  class ListParcelCreator : Parcelable.Creator<ListMapper> {
    override fun createFromParcel(source: Parcel): ListMapper {
      source.readInt()
      return ListMapper()
    }

    override fun newArray(size: Int) = arrayOfNulls<ListMapper>(size)
  }
}
