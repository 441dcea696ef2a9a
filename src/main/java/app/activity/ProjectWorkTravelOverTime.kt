/*
 * Ties a date range and a chart to a grouping choice. Group is sealed with one variant, ByTotals,
 * which carries a TimeGroup and is parcelled as that enum's name. withTimeGroup returns a new
 * ByTotals with the other TimeGroup. Both factory methods return a one-element list holding
 * ByTotals.
 */
package app.activity

import android.os.Parcel
import android.os.Parcelable
import kotlin.ranges.ClosedRange
import java.util.Date

data class ProjectWorkTravelOverTime(
    val dateRange: ClosedRange<Date>,
    val group: Group,
    val chart: ProjectChart
) {
    sealed class Group : Parcelable {
        abstract val timeGroup: TimeGroup

        data class ByTotals(override val timeGroup: TimeGroup) : Group(), Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(timeGroup.name)
            }

            companion object CREATOR : Parcelable.Creator<ByTotals> {
                override fun createFromParcel(parcel: Parcel): ByTotals {
                    // valueOf throws if the stored name is not a TimeGroup constant.
                    return ByTotals(TimeGroup.valueOf(parcel.readString()!!))
                }

                override fun newArray(size: Int): Array<ByTotals?> {
                    return arrayOfNulls(size)
                }
            }
        }

        fun withTimeGroup(timeGroup: TimeGroup): Group = when (this) {
            is ByTotals -> ByTotals(timeGroup)
        }

        companion object GroupFactory {
            fun asList(timeGroup: TimeGroup): List<Group> = listOf(Group.ByTotals(timeGroup))

            fun groupsFor(timeGroup: TimeGroup): List<Group> = asList(timeGroup)
        }
    }
}
