/*
 * Holds an exclusion type and a set of cost-code ids, and passes through only CostCode results. It
 * is parcelled as the type, then the count, then each id as an int. For example, type 2 with ids
 * {4, 9} writes 2, 2, 4, 9.
 */
package app.forms

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import app.model.CostCode

class CostCodeExclusion(val type: Int, val excludedCostCodeIds: Set<*> = emptySet<Int>()) : ResultHolder() {

  override fun transform(data: Any) = when (data) {
    is CostCode -> data
    else -> null
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(type)
    dest.writeInt(excludedCostCodeIds.size)
    for (id in excludedCostCodeIds) {
      // Every element must be a Number, or the cast throws ClassCastException. Wider values are
      // narrowed by toInt.
      dest.writeInt((id as Number).toInt())
    }
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<CostCodeExclusion> = object : Parcelable.Creator<CostCodeExclusion> {
      override fun createFromParcel(parcel: Parcel): CostCodeExclusion {
        val type = parcel.readInt()
        val n = parcel.readInt()
        // A LinkedHashSet keeps the ids in the order they were written. The count read just before
        // sizes it.
        val set = LinkedHashSet<Int>(n)
        for (i in 0 until n) {
          set.add(parcel.readInt())
        }

        return CostCodeExclusion(type, set)
      }

      override fun newArray(size: Int) = arrayOfNulls<CostCodeExclusion>(size)
    }
  }
}
