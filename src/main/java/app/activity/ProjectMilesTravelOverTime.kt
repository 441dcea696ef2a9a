/*
 * Holds one miles-and-travel report over a date range: a ReportGroup choice plus two ProjectChart
 * values, compared by value across all four fields. ReportGroup is a sealed Parcelable hierarchy
 * whose two variants each wrap a TimeGroup and parcel only that enum's name, so a variant is
 * rebuilt by looking the name up again. groupsFor lists both variants for one TimeGroup, and
 * withTimeGroup swaps the TimeGroup while keeping the variant.
 */
package app.activity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlin.ranges.ClosedRange

class ProjectMilesTravelOverTime(
  val dateRange: ClosedRange<Date>,
  val group: ReportGroup,
  val milesChart: ProjectChart,
  val travelChart: ProjectChart

) {

  sealed class ReportGroup() : Parcelable {
    abstract val timeGroup: TimeGroup

    data class ByPersonType(override val timeGroup: TimeGroup) : ReportGroup() {
      companion object CREATOR : Parcelable.Creator<ByPersonType> {
        override fun createFromParcel(parcel: Parcel): ByPersonType =
          ByPersonType(TimeGroup.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<ByPersonType?> = arrayOfNulls(size)
      }

      override fun describeContents(): Int = 0

      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(timeGroup.name)
      }
    }

    data class ByPersonTotalType(override val timeGroup: TimeGroup) : ReportGroup() {
      companion object CREATOR : Parcelable.Creator<ByPersonTotalType> {
        override fun createFromParcel(parcel: Parcel): ByPersonTotalType =
          ByPersonTotalType(TimeGroup.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<ByPersonTotalType?> = arrayOfNulls(size)
      }

      override fun describeContents(): Int = 0

      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(timeGroup.name)
      }
    }

    /**
     * Builds a new object of the same variant instead of changing this one, for example
     * ByPersonType(a).withTimeGroup(b) gives ByPersonType(b). The when covers every subclass of
     * the sealed class, so adding a variant fails to compile until it is handled here.
     */
    fun withTimeGroup(
      timeGroup: TimeGroup
    ): ReportGroup = when (this) {
      is ByPersonTotalType -> ByPersonTotalType(
        timeGroup = timeGroup
      )
      is ByPersonType -> ByPersonType(
        timeGroup = timeGroup
      )
    }

    companion object {
      /**
       * Returns ByPersonType first, then ByPersonTotalType, and both share the given TimeGroup.
       */
      fun groupsFor(
        timeGroup: TimeGroup
      ): List<ReportGroup> =
        listOf<ReportGroup>(
          ByPersonType(timeGroup),
          ByPersonTotalType(timeGroup)
        )
    }
  }

  /**
   * Equality compares all four fields, and hashCode folds the same four with factor 31. A field
   * added to one method must also go into the other, or equal objects could hash differently.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProjectMilesTravelOverTime) return false

    if (dateRange != other.dateRange) return false
    if (group != other.group) return false
    if (milesChart != other.milesChart) return false
    if (travelChart != other.travelChart) return false

    return true
  }

  override fun hashCode(): Int {
    var result = dateRange.hashCode()
    result = 31 * result + group.hashCode()
    result = 31 * result + milesChart.hashCode()
    result = 31 * result + travelChart.hashCode()
    return result
  }

  override fun toString(): String {
      return buildString {
          append("ProjectMilesTravelOverTime(")
          append("dateRange=$dateRange")
          append(", group=$group")
          append(", milesChart=$milesChart")
          append(", travelChart=$travelChart")
          append(")")
      }
  }

}
