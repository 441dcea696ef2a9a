/*
 * Holds a selection type and a set of ProjectLocationIds, and accepts any Set result. It parcels
 * as the type, the count, and then each element's own parcel form. The CREATOR reads these back in
 * the same order.
 */
package app.forms

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import app.model.ProjectLocationIds

class ItemSelection(val selectionType: Int, val selectionIds: Set<*>) : ResultHolder() {

  override fun transform(data: Any) = if (data is Set<*>) data else null

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(selectionType)
    dest.writeInt(selectionIds.size)
    // Every element must be a ProjectLocationIds, or the cast throws. Each one writes its own
    // fields in sequence.
    for (item in selectionIds) {
      (item as ProjectLocationIds).writeToParcel(dest, flags)
    }
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<ItemSelection> = object : Parcelable.Creator<ItemSelection> {
      override fun createFromParcel(parcel: Parcel): ItemSelection {
        val selectionType = parcel.readInt()
        // The count tells how many ProjectLocationIds records follow. With 2, two consecutive
        // records are read through ProjectLocationIds.CREATOR.
        val n = parcel.readInt()
        val set = LinkedHashSet<ProjectLocationIds>(n)
        for (i in 0 until n) {
          set.add(ProjectLocationIds.CREATOR.createFromParcel(parcel))
        }

        return ItemSelection(selectionType, set)
      }

      override fun newArray(size: Int) = arrayOfNulls<ItemSelection>(size)
    }
  }
}
