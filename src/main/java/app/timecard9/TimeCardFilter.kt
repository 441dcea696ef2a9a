/*
 * Defines interchangeable predicates that decide whether a TimeCard passes a filter. Each subclass
 * keeps its criteria as constructor fields and implements matches against one property of the
 * card. Each subclass also writes those fields to a Parcel, and its CREATOR reads them back in the
 * same order. The collection-based filters write a count first, then one entry per element.
 */
package app.timecard9

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Date
import kotlin.ranges.ClosedRange
import app.timecard9.TimeCard.ClockType as TimePeriod
import app.timecard9.TimeCard.Status as TimeCardStatus

sealed class TimeCardFilter: Parcelable {
    abstract fun matches(timeCard: TimeCard): Boolean

    data class ByStartDateIn(val min: Date, val max: Date): TimeCardFilter() {
        init {
            // Only a reversed range is rejected; equal min and max are allowed and give a range
            // that matches only cards starting at exactly that instant.
            if (max < min) {
                throw IllegalArgumentException("Invalid date range")
            }
        }

        /**
         * The range is closed at both ends, so a card whose startDate equals min or max matches.
         */
        override fun matches(timeCard: TimeCard) =
            timeCard.startDate in range

        /**
         * This delegates to the primary constructor, so the init check also applies to ranges
         * built this way.
         */
        constructor(range: ClosedRange<Date>): this(range.start, range.endInclusive)

        /**
         * A new range is built on each access from min and max.
         */
        val range get() = min .. max

        override fun describeContents() = 0

        /**
         * min is written before max; createFromParcel depends on this order, because Kotlin
         * evaluates its two readSerializable arguments left to right.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(min)
            dest.writeSerializable(max)
        }

        companion object CREATOR : Parcelable.Creator<ByStartDateIn> {
            override fun createFromParcel(source: Parcel) =
                ByStartDateIn((source.readSerializable() as Date), source.readSerializable() as Date)
            override fun newArray(size: Int) = arrayOfNulls<ByStartDateIn>(size)
        }
    }

    data class ByAlerts(val alerts: List<Alert>): TimeCardFilter() {
        /**
         * A card passes if it has at least one of the listed alerts, so an empty list matches no
         * card.
         */
        override fun matches(timeCard: TimeCard) = alerts.any { timeCard.alerts.contains(it) }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count prefix tells createFromParcel how many names to read back.
            dest.writeInt(alerts.size)
            alerts.forEach { dest.writeString(it.name) }
        }

        companion object CREATOR : Parcelable.Creator<ByAlerts> {
            override fun createFromParcel(source: Parcel): ByAlerts {
                val count = source.readInt()
                val list = ArrayList<Alert>(count)
                for (i in 0 until count) {
                    // Each written name is turned back into an Alert through valueOf, so the names
                    // must still resolve when the parcel is read.
                    list.add(Alert.valueOf(source.readString()!!))
                }
                return ByAlerts(list)
            }
            override fun newArray(size: Int): Array<ByAlerts?> = arrayOfNulls(size)
        }
    }

    data class ByWorkers(val employeeIds: Set<Int>): TimeCardFilter() {

        /**
         * The worker id must be in the set, so an empty set matches no card.
         */
        override fun matches(timeCard: TimeCard) =
            employeeIds.contains(timeCard.worker.id)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A set cannot hold duplicates, so the written count equals the number of ids, and the
            // order of writing does not matter when they are read back into a set.
            dest.writeInt(employeeIds.size)
            employeeIds.forEach { dest.writeInt(it) }
        }

        companion object CREATOR : Parcelable.Creator<ByWorkers> {
            override fun createFromParcel(source: Parcel): ByWorkers {
                val count = source.readInt()
                val set = mutableSetOf<Int>()
                for (i in 0 until count) {
                    set += source.readInt()
                }
                return ByWorkers(set)
            }
            override fun newArray(size: Int): Array<ByWorkers?> = arrayOfNulls(size)
        }
    }

    data class ByTimeApprovers(val employeeIds: Set<Int>): TimeCardFilter() {

        /**
         * This works like ByWorkers, but it tests the card's time approver id instead of its
         * worker id.
         */
        override fun matches(timeCard: TimeCard) =
            employeeIds.contains(timeCard.timeApprover.id)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(employeeIds.size)
            employeeIds.forEach { dest.writeInt(it) }
        }

        companion object CREATOR : Parcelable.Creator<ByTimeApprovers> {
            override fun createFromParcel(source: Parcel): ByTimeApprovers {
                val count = source.readInt()
                val set = mutableSetOf<Int>()
                for (i in 0 until count) {
                    set += source.readInt()
                }
                return ByTimeApprovers(set)
            }
            override fun newArray(size: Int): Array<ByTimeApprovers?> = arrayOfNulls(size)
        }
    }

    data class ByTypes(val types: List<Class<out TimePeriod>>): TimeCardFilter() {
        // Matches on the exact runtime class, not on subtypes
        override fun matches(timeCard: TimeCard) =
            types.any { it == timeCard.type::class.java }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The Class objects themselves are written as Serializable values after a count
            // prefix, and createFromParcel reads them back in the same order.
            dest.writeInt(types.size)
            types.forEach { dest.writeSerializable(it) }
        }

        companion object CREATOR : Parcelable.Creator<ByTypes> {
            override fun createFromParcel(source: Parcel): ByTypes {
                val count = source.readInt()
                val list = ArrayList<Class<out TimePeriod>>(count)
                for (i in 0 until count) {
                    list.add(source.readSerializable() as Class<out TimePeriod>)
                }
                return ByTypes(list)
            }
            override fun newArray(size: Int): Array<ByTypes?> = arrayOfNulls(size)
        }
    }


    data class ByStatus(val statusTypes: List<Class<out TimeCardStatus>>): TimeCardFilter() {
        // Matches on the exact runtime class, not on subtypes
        override fun matches(timeCard: TimeCard) =
            statusTypes.any { it == timeCard.status::class.java }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(statusTypes.size)
            // This uses the same layout as ByTypes: a count, then one serialized Class per status
            // type.
            statusTypes.forEach { dest.writeSerializable(it) }
        }

        companion object CREATOR : Parcelable.Creator<ByStatus> {
            override fun createFromParcel(source: Parcel): ByStatus {
                val count = source.readInt()
                val list = ArrayList<Class<out TimeCardStatus>>(count)
                for (i in 0 until count) {
                    list.add(source.readSerializable() as Class<out TimeCardStatus>)
                }
                return ByStatus(list)
            }
            override fun newArray(size: Int): Array<ByStatus?> = arrayOfNulls(size)
        }
    }
}
