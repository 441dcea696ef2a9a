/*
 * Maps incoming data to a Result of cost allocations; timeCardType is its only state and the only
 * value written to the parcel.
 */
package timecard.ui

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import app.timecard9.AllocationSource
import app.timecard9.TimeCard

class ResultMapper(private val timeCardType: Int) : ResultHolder() {

  data class Result(
    val isAssigned: Boolean,
    val costAllocations: List<*>,
    val source: AllocationSource? = null
  )

  override fun transform(data: Any): Result? {
    /**
     * An existing Result passes through unchanged. A TimeCard is assigned only when its id equals
     * timeCardType: with type 7, card id 7 gives an assigned Result with its allocations and
     * source, while card id 8 falls through to null. A bare list becomes unassigned with no
     * source.
     */
    return when {
      data is Result -> data
      data is TimeCard && data.id == timeCardType -> Result(
          isAssigned = true,
          costAllocations = data.costAllocations,
          source = data.costAllocationsSource)
      data is List<*> -> Result(
          isAssigned = false,
          costAllocations = data)
      else -> null
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(timeCardType)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ResultMapper> = ResultParcelCreator()
  }

  class ResultParcelCreator : Parcelable.Creator<ResultMapper> {
    override fun createFromParcel(source: Parcel) = ResultMapper(source.readInt())
    override fun newArray(size: Int) = arrayOfNulls<ResultMapper>(size)
  }
}
