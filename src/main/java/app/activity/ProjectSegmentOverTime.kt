/*
 * Holds one segment report over a date range: a SegmentGroup choice and a single ProjectChart,
 * compared by value across all three fields. SegmentGroup is a sealed Parcelable hierarchy with
 * three variants, each wrapping a TimeGroup and parcelling only that enum's name. groupsFor lists
 * the variants in a fixed order for one TimeGroup, and withTimeGroup rebuilds the current variant
 * with another TimeGroup.
 */
package app.activity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlin.ranges.ClosedRange

class ProjectSegmentOverTime(
  val dateRange: ClosedRange<Date>,
  val group: SegmentGroup,
  val chart: ProjectChart,
) {
  /**
   * Equality and hashCode use the same three fields, dateRange, group and chart, so objects that
   * are equal always hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProjectSegmentOverTime) return false

    if (dateRange != other.dateRange) return false
    if (group != other.group) return false
    if (chart != other.chart) return false

    return true
  }

  override fun hashCode(): Int {
    var result = dateRange.hashCode()
    result = 31 * result + group.hashCode()
    result = 31 * result + chart.hashCode()
    return result
  }

  override fun toString(): String {
      return buildString {
          append("ProjectSegmentOverTime(")
          append("dateRange=$dateRange")
          append(", group=$group")
          append(", chart=$chart")
          append(")")
      }
  }


  sealed class SegmentGroup : Parcelable {
    abstract val timeGroup: TimeGroup

    data class ByHourType(override val timeGroup: TimeGroup) : SegmentGroup() {
      companion object CREATOR : Parcelable.Creator<ByHourType> {
        /**
         * Expects exactly one string, the name of a TimeGroup constant. A null string throws
         * through !!, and an unknown name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): ByHourType =
          ByHourType(TimeGroup.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<ByHourType?> = arrayOfNulls(size)
      }

      override fun describeContents(): Int = 0

      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(timeGroup.name)
      }
    }

    data class ByPerson(override val timeGroup: TimeGroup) : SegmentGroup() {
      companion object CREATOR : Parcelable.Creator<ByPerson> {
        override fun createFromParcel(parcel: Parcel): ByPerson =
          ByPerson(TimeGroup.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<ByPerson?> = arrayOfNulls(size)
      }

      override fun describeContents(): Int = 0

      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(timeGroup.name)
      }
    }

    /**
     * Its members are declared in a different order from the other two variants, but it writes and
     * reads the same single string.
     */
    data class ByCostCode(override val timeGroup: TimeGroup) : SegmentGroup() {
      override fun describeContents(): Int = 0

      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(timeGroup.name)
      }

      companion object CREATOR : Parcelable.Creator<ByCostCode> {
        override fun createFromParcel(parcel: Parcel): ByCostCode = ByCostCode(
          TimeGroup.valueOf(
            parcel.readString()!!
          )
        )

        override fun newArray(size: Int): Array<ByCostCode?> = arrayOfNulls(size)
      }
    }

    /**
     * This when is exhaustive over the three variants. For example, ByPerson(a).withTimeGroup(b)
     * gives ByPerson(b), which equals any other ByPerson(b) under data-class equality.
     */
    fun withTimeGroup(
      timeGroup: TimeGroup
    ): SegmentGroup = when (this) {
      is ByCostCode -> ByCostCode(
        timeGroup = timeGroup
      )
      is ByHourType -> ByHourType(
        timeGroup = timeGroup
      )
      is ByPerson -> ByPerson(
        timeGroup = timeGroup
      )
    }

    companion object {
      /**
       * The order is ByHourType, ByPerson, ByCostCode, and all three share the given TimeGroup.
       */
      fun groupsFor(
        timeGroup: TimeGroup
      ): List<SegmentGroup> =
        listOf<SegmentGroup>(
          ByHourType(timeGroup),
          ByPerson(timeGroup),
          ByCostCode(
            timeGroup
          )
        )
    }

  }
}
