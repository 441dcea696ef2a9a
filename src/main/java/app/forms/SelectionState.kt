/*
 * Holds a selection type, whether several items may be chosen, and the chosen int ids. It checks
 * incoming Set results against the multiple flag. It parcels as the type, a 1 or 0 flag, the
 * count, and then each id.
 */
package app.forms

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

class SelectionState(val selectionType: Int, val multiple: Boolean, val selectionIds: Set<*>) : ResultHolder() {

  // A set with more than one entry is only accepted when multiple selection is allowed
  override fun transform(data: Any): Set<*>? {
    // An empty set also passes. For example, {3, 7} with multiple false gives null, while {3}
    // passes.
    return when (data) {
      is Set<*> -> if (data.size > 1 && !multiple) null else data
      else -> null
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(selectionType)
    dest.writeInt(if (multiple) 1 else 0)
    dest.writeInt(selectionIds.size)
    for (id in selectionIds) {
      // Each id must be a Number, or the cast throws. toInt narrows wider values.
      dest.writeInt((id as Number).toInt())
    }
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<SelectionState> = object : Parcelable.Creator<SelectionState> {
      override fun createFromParcel(parcel: Parcel): SelectionState {
        val selectionType = parcel.readInt()
        // Any non-zero value reads as true, which matches the 1 written for true.
        val multiple = parcel.readInt() != 0
        val n = parcel.readInt()
        // A LinkedHashSet keeps the ids in parcel order, sized by the count read just before.
        val set = LinkedHashSet<Int>(n)

        for (i in 0 until n) {
          set.add(parcel.readInt())
        }

        return SelectionState(selectionType, multiple, set)
      }

      override fun newArray(size: Int) = arrayOfNulls<SelectionState>(size)
    }
  }
}
