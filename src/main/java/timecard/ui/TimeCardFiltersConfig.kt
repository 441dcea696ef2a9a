/*
 * Carries an orgId, six flags for which filter sections are on, and a list of parcelable filters,
 * so they can be passed through a Parcel. writeToParcel and createFromParcel must keep the same
 * field order, because the Parcel holds bare values with no names. Booleans go out as ints and the
 * list goes out as a count followed by its elements.
 */
package timecard.ui

import android.os.Parcel
import android.os.Parcelable

data class TimeCardFiltersConfig(
  val orgId: Int,
  val filterByDate: Boolean = true,
  val filterByApprover: Boolean = true,
  val filterByWorker: Boolean = true,
  val filterByStatus: Boolean = true,
  val filterByAlerts: Boolean = true,
  val filterByType: Boolean = false,
  val filters: List<Parcelable> = emptyList(),
) : Parcelable {

  override fun describeContents(): Int = 0

  /**
   * The write order is orgId, then the six flags from filterByDate to filterByType, then the
   * filter count and the items, and createFromParcel reads in exactly this order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(orgId)
    // A true flag is written as 1 and a false one as 0; the reader treats any non-zero int as
    // true.
    dest.writeInt(if (filterByDate) 1 else 0)
    dest.writeInt(if (filterByApprover) 1 else 0)
    dest.writeInt(if (filterByWorker) 1 else 0)
    dest.writeInt(if (filterByStatus) 1 else 0)
    dest.writeInt(if (filterByAlerts) 1 else 0)
    dest.writeInt(if (filterByType) 1 else 0)
    // The size prefix tells the reader how many readParcelable calls to make; an empty list writes
    // only 0.
    dest.writeInt(filters.size)
    filters.forEach { dest.writeParcelable(it, flags) }
  }

  companion object CREATOR : Parcelable.Creator<TimeCardFiltersConfig> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): TimeCardFiltersConfig {
      val orgId = parcel.readInt()
      val filterByDate = parcel.readInt() != 0
      val filterByApprover = parcel.readInt() != 0
      val filterByWorker = parcel.readInt() != 0
      val filterByStatus = parcel.readInt() != 0
      val filterByAlerts = parcel.readInt() != 0
      val filterByType = parcel.readInt() != 0
      val filtersSize = parcel.readInt()
      val filters = ArrayList<Parcelable?>(filtersSize)
      repeat(filtersSize) {
        // This class's loader is used to resolve each element's concrete Parcelable type while
        // reading.
        filters.add(parcel.readParcelable(TimeCardFiltersConfig::class.java.classLoader))
      }
      return TimeCardFiltersConfig(orgId, filterByDate, filterByApprover, filterByWorker, filterByStatus, filterByAlerts, filterByType, filters as List<Parcelable>)
    }

    override fun newArray(size: Int): Array<TimeCardFiltersConfig?> = arrayOfNulls(size)
  }
}
