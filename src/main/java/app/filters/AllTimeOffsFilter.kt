/*
 * Holds up to four optional time-off filters and a requireByStartDateIn flag as one Parcelable
 * value. filterCount is computed from asList in the init block. The internal list constructor
 * picks one filter of each kind from a mixed list. writeToParcel and CREATOR use the same field
 * order so the value survives a Parcel round trip.
 */
package app.filters

import android.os.Parcel
import android.os.Parcelable
import app.schedule2.TimeOffFilter
import app.schedule2.TimeOffFilter.ByDateRange
import app.schedule2.TimeOffFilter.ByNameLike
import app.schedule2.TimeOffFilter.ByStatus
import app.schedule2.TimeOffFilter.ByWorkers

data class AllTimeOffsFilter constructor(
    val byStatus: ByStatus? = null,
    val byWorkers: ByWorkers? = null,
    val byRangeDateIn: ByDateRange? = null,
    val byNameLike: ByNameLike? = null,
    val requireByStartDateIn: Boolean = true
) : Parcelable {

    // Only the filters that are set; the name search is not counted
    fun asList() = listOfNotNull<TimeOffFilter>(
        byStatus,
        byWorkers,
        byRangeDateIn
    )

    /**
     * Because asList omits byNameLike, setting byStatus and byNameLike gives filterCount 1. The
     * name filter is still parcelled and compared in equals.
     */
    val filterCount: Int

    init {
        filterCount = asList().count()
    }

    /**
     * A repeated kind keeps only its first entry. The flag defaults to false here, unlike the
     * primary constructor's true.
     */
    internal constructor(
        list: List<TimeOffFilter>,
        requireByStartDateIn: Boolean = false
    ) : this(
        list.filterIsInstance<ByStatus>().firstOrNull(),
        list.filterIsInstance<ByWorkers>().firstOrNull(),
        list.filterIsInstance<ByDateRange>().firstOrNull(),
        list.filterIsInstance<ByNameLike>().firstOrNull(),
        requireByStartDateIn
    )

    override fun describeContents() = 0

    /**
     * For each of the four fields in declaration order, write a 0/1 presence int, followed by the
     * payload when present, then the flag. createFromParcel reads the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (byStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            byStatus.writeToParcel(dest, flags)
        }
        if (byWorkers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            byWorkers.writeToParcel(dest, flags)
        }
        if (byRangeDateIn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            byRangeDateIn.writeToParcel(dest, flags)
        }
        if (byNameLike == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            byNameLike.writeToParcel(dest, flags)
        }
        dest.writeInt(if (requireByStartDateIn) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AllTimeOffsFilter> {
        /**
         * Argument evaluation is left to right, so the reads stay in step with the write order.
         */
        override fun createFromParcel(parcel: Parcel): AllTimeOffsFilter {
            return AllTimeOffsFilter(
                if (parcel.readInt() == 0) null else ByStatus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ByWorkers.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ByDateRange.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ByNameLike.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AllTimeOffsFilter?> {
            return arrayOfNulls(size)
        }
    }
}
