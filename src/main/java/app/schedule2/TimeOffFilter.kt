/*
 * Defines the closed set of filters for time-off listings, each hand-written as Parcelable so it
 * can be stored in a Parcel. Every variant writes its fields in a fixed order, and its CREATOR
 * reads them back in that same order. Collections are written as a count followed by that many
 * elements.
 */
package app.schedule2

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlin.ranges.ClosedRange

sealed interface TimeOffFilter: Parcelable {
    data class ByNameLike(val query: String): TimeOffFilter, Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(query) }
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<ByNameLike> {
                override fun createFromParcel(source: Parcel) = ByNameLike(source.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<ByNameLike>(size)
            }
        }
    }
    data class ByStatus(val statuses: List<LeaveRequest.LeaveStatus>): TimeOffFilter, Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(statuses.size)
            // Statuses are written by enum constant name, and valueOf on reading throws
            // IllegalArgumentException if the name no longer matches a constant.
            statuses.forEach { parcel.writeString(it.name) }
        }
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<ByStatus> {
                // Reads the count first, then that many names, so a count of 2 followed by two
                // names rebuilds a two-element list in the written order.
                override fun createFromParcel(source: Parcel) = ByStatus(
                    (0 until source.readInt()).map { LeaveRequest.LeaveStatus.valueOf(
                        source.readString()!!
                    ) }
                )
                override fun newArray(size: Int) = arrayOfNulls<ByStatus>(size)
            }
        }
    }

    /**
     * Inclusive-inclusive date range
     */
    data class ByDateRange(val min: Date, val max: Date): TimeOffFilter, Parcelable {
        /**
         * Equal dates are allowed, since both ends are inclusive. A max before min throws
         * IllegalArgumentException, including when the filter is rebuilt from a parcel.
         */
        init {
            require(max >= min) { "Invalid date range" }
        }

        /**
         * Accepts a Kotlin range such as a..b and passes it through the same ordering check.
         */
        constructor(range: ClosedRange<Date>) : this(range.start, range.endInclusive)

        fun asClosedRange() = this.min..this.max

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Dates go through Java serialization, and min must be written before max to match the
            // read order in createFromParcel.
            dest.writeSerializable(min)
            dest.writeSerializable(max)
        }

        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<ByDateRange> {
                override fun createFromParcel(source: Parcel) = ByDateRange(
                    source.readSerializable() as Date,
                    source.readSerializable() as Date
                )
                override fun newArray(size: Int) = arrayOfNulls<ByDateRange>(size)
            }
        }
    }

    data class ByWorkers(val employeeIds: Set<Int>): TimeOffFilter, Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(employeeIds.size)
            employeeIds.forEach { parcel.writeInt(it) }
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ByWorkers> {
                override fun createFromParcel(parcel: Parcel) =
                    ByWorkers((0 until parcel.readInt()).mapTo(LinkedHashSet<Int>()) { parcel.readInt() })
                override fun newArray(size: Int) = arrayOfNulls<ByWorkers>(size)
            }
        }
    }
}
