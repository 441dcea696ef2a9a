/*
 * Combines up to six optional time-card filters and a requireByStartDateIn flag into one
 * Parcelable value. asList gathers the filters that are set, and the init block stores their count
 * in filterCount. The internal list constructor builds the same value from a mixed filter list.
 * writeToParcel and CREATOR share one fixed field order, which lets the value pass through an
 * Android Parcel and come back intact.
 */
package app.filters

import android.os.Parcel
import android.os.Parcelable
import app.timecard9.TimeCardFilter
import app.timecard9.TimeCardFilter.ByAlerts
import app.timecard9.TimeCardFilter.ByStartDateIn
import app.timecard9.TimeCardFilter.ByStatus
import app.timecard9.TimeCardFilter.ByTimeApprovers
import app.timecard9.TimeCardFilter.ByTypes
import app.timecard9.TimeCardFilter.ByWorkers

data class AllCardsFilter constructor(
    val byStatus: ByStatus? = null,
    val byTimeApprovers: ByTimeApprovers? = null,
    val byWorkers: ByWorkers? = null,
    val byStartDateIn: ByStartDateIn? = null,
    val byAlerts: ByAlerts? = null,
    val byTypes: ByTypes? = null,
    val requireByStartDateIn: Boolean = true
) : Parcelable {

    // Only the filters that are set
    fun asList() = listOfNotNull<TimeCardFilter>(
        byStatus,
        byTimeApprovers,
        byWorkers,
        byStartDateIn,
        byAlerts,
        byTypes
    )

    /**
     * This is not a constructor parameter, so data-class equals, hashCode and copy skip it. copy
     * still runs the primary constructor, which recomputes the count.
     */
    val filterCount: Int

    /**
     * This block runs after the constructor properties are assigned, so asList sees their final
     * values. For example, byStatus and byTypes set with the rest null gives filterCount 2.
     */
    init {
        filterCount = asList().count()
    }

    /**
     * Takes the first filter of each kind, so a later duplicate is dropped. For example, [ByStatus
     * a, ByStatus b, ByWorkers w] gives byStatus a, byWorkers w and filterCount 2.
     * requireByStartDateIn defaults to false here but to true in the primary constructor.
     */
    internal constructor(
        list: List<TimeCardFilter>,
        requireByStartDateIn: Boolean = false
    ) : this(
        list.filterIsInstance<ByStatus>().firstOrNull(),
        list.filterIsInstance<ByTimeApprovers>().firstOrNull(),
        list.filterIsInstance<ByWorkers>().firstOrNull(),
        list.filterIsInstance<ByStartDateIn>().firstOrNull(),
        list.filterIsInstance<ByAlerts>().firstOrNull(),
        list.filterIsInstance<ByTypes>().firstOrNull(),
        requireByStartDateIn
    )

    override fun describeContents() = 0

    /**
     * Layout: for each filter in declaration order, write an int, 0 for null or 1 followed by the
     * filter's own payload, then write the flag as 0 or 1. createFromParcel must read exactly this
     * sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (byStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            byStatus.writeToParcel(dest, flags)
        }
        if (byTimeApprovers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            byTimeApprovers.writeToParcel(dest, flags)
        }
        if (byWorkers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            byWorkers.writeToParcel(dest, flags)
        }
        if (byStartDateIn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            byStartDateIn.writeToParcel(dest, flags)
        }
        if (byAlerts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            byAlerts.writeToParcel(dest, flags)
        }
        if (byTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            byTypes.writeToParcel(dest, flags)
        }
        dest.writeInt(if (requireByStartDateIn) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AllCardsFilter> {
        /**
         * Kotlin evaluates arguments left to right, so each readInt consumes the presence marker
         * for the matching field before that filter's CREATOR reads its payload.
         */
        override fun createFromParcel(parcel: Parcel): AllCardsFilter {
            return AllCardsFilter(
                if (parcel.readInt() == 0) null else ByStatus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ByTimeApprovers.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ByWorkers.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ByStartDateIn.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ByAlerts.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ByTypes.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        /**
         * Android uses this to size arrays of this type; the slots start as null.
         */
        override fun newArray(size: Int): Array<AllCardsFilter?> {
            return arrayOfNulls(size)
        }
    }
}
