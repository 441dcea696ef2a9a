/*
 * Holds one project's tracked time in two views: per-date summary entries, each with an approval
 * status, and cost-code groups that split each date's duration and list its time cards. Totals and
 * per-date cost-code lists are recomputed from these lists on every access. The whole tree passes
 * through an Android Parcel. Each writeToParcel writes a size before each nested list, and the
 * matching CREATOR reads everything back in the same order, so both sides must change together.
 */
package app.activity

import android.os.Parcel
import android.os.Parcelable
import app.cache2.Duration2
import app.common.formatDateTime
import java.util.Date

class ProjectTime(
    val projectId: Int,
    val displayName: String,
    val costCodes: List<CostCodeGroup>,
    val summaryPerDate: List<TimeEntry>
) : Parcelable {
    /**
     * Sums each entry's duration in whole seconds and wraps the result in a Duration2. Entries of
     * 3600 and 1800 give 5400, and an empty list gives 0. Sub-second parts are dropped before
     * adding.
     */
    val totalDuration get() = summaryPerDate.fold(0L) { acc, it -> acc + it.duration.inWholeSeconds }.let { Duration2.of(it) }
    /**
     * Each status appears once, in the order it first occurs among the entries.
     */
    val distinctApprovalStatuses: List<ApprovalStatus>
        get() = summaryPerDate.distinctBy { it.approvalStatus }.map { it.approvalStatus }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is id, name, cost-code count and groups, then entry count and entries.
     * createFromParcel in CREATOR below reads in exactly this order and uses the counts to know
     * how many items follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(projectId)
        dest.writeString(displayName)
        dest.writeInt(costCodes.size)
        for (cc in costCodes) {
            cc.writeToParcel(dest, flags)
        }
        dest.writeInt(summaryPerDate.size)
        for (se in summaryPerDate) {
            se.writeToParcel(dest, flags)
        }
    }

    class CostCodeDuration(val name: String, val durationByDate: CostCodeGroup.DurationByDate) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CostCodeDuration) return false

            if (name != other.name) return false
            if (durationByDate != other.durationByDate) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + durationByDate.hashCode()
            return result
        }

        override fun toString(): String {
            return "CostCodeDuration(name=$name, durationByDate=$durationByDate)"
        }
    }

    /**
     * Keeps only groups with a slice whose date equals the given Date to the millisecond and whose
     * duration is above zero seconds. The map step repeats the same lookup, so the error branch
     * runs only if the two lookups disagree. If several slices share the date, the first is used
     * in both steps.
     */
    fun getCostCodeDurations(date: Date): List<CostCodeDuration> {
        return costCodes.filter {
            val duration = it.durationByDate.firstOrNull { e -> e.date == date }
            duration != null && duration.duration.inWholeSeconds > 0
        }.map {
            val duration = it.durationByDate.firstOrNull { e -> e.date == date }
                ?: error("Unable to find ${date.formatDateTime()} from filtered costcodes")
            // A group whose name is null is shown as No Cost Code.
            CostCodeDuration(it.name ?: "No Cost Code", duration)
        }
    }

    /**
     * Equality rests on projectId alone, so instances with the same id but different names or
     * times compare equal and share the hash below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProjectTime

        if (projectId != other.projectId) return false

        return true
    }

    override fun hashCode(): Int = projectId

    /**
     * The date is written as a Serializable, the duration by Duration2's own parcel code, and the
     * status by its enum name.
     */
    class TimeEntry(val date: Date, val duration: Duration2, val approvalStatus: ApprovalStatus) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(date)
            duration.writeToParcel(dest, flags)
            dest.writeString(approvalStatus.name)
        }

        companion object CREATOR : Parcelable.Creator<TimeEntry> {
            override fun createFromParcel(parcel: Parcel): TimeEntry {
                val date = parcel.readSerializable() as Date
                val duration = Duration2.createFromParcel(parcel)
                val s = parcel.readString()
                // valueOf throws IllegalArgumentException if the read name is not an
                // ApprovalStatus constant.
                return TimeEntry(date, duration, ApprovalStatus.valueOf(s!!))
            }

            override fun newArray(size: Int): Array<TimeEntry?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The name may be null, and writeString and readString carry that null through.
     */
    class CostCodeGroup(val name: String?, val durationByDate: List<DurationByDate>) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeInt(durationByDate.size)
            for (v in durationByDate) {
                v.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<CostCodeGroup> {
            override fun createFromParcel(parcel: Parcel): CostCodeGroup {
                val name = parcel.readString()
                val durationByDateSize = parcel.readInt()
                val durationByDate = ArrayList<DurationByDate>(durationByDateSize)
                for (i in 0 until durationByDateSize) {
                    val duration = DurationByDate.createFromParcel(parcel)
                    durationByDate.add(duration)
                }
                return CostCodeGroup(name, durationByDate)
            }

            override fun newArray(size: Int): Array<CostCodeGroup?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The time-card count is written before the cards so the reader can size its list.
         */
        data class DurationByDate(val date: Date, val duration: Duration2, val timeCards: List<TimeCardInfo>) : Parcelable {
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(date)
                duration.writeToParcel(dest, flags)
                dest.writeInt(timeCards.size)
                for (tc in timeCards) {
                    tc.writeToParcel(dest, flags)
                }
            }

            companion object CREATOR : Parcelable.Creator<DurationByDate> {
                override fun createFromParcel(parcel: Parcel): DurationByDate {
                    val date = parcel.readSerializable() as Date
                    val duration = Duration2.createFromParcel(parcel)
                    val timeCardsSize = parcel.readInt()
                    val timeCards = ArrayList<TimeCardInfo>(timeCardsSize)
                    for (i in 0 until timeCardsSize) {
                        val timeCard = TimeCardInfo.CREATOR.createFromParcel(parcel)
                        timeCards.add(timeCard)
                    }
                    return DurationByDate(date, duration, timeCards)
                }

                override fun newArray(size: Int): Array<DurationByDate?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ProjectTime> {
        override fun createFromParcel(parcel: Parcel): ProjectTime {
            // Each count read before a list sets both the loop length and the ArrayList capacity,
            // mirroring writeToParcel above.
            val projectId = parcel.readInt()
            val displayName = parcel.readString()
            val costCodesSize = parcel.readInt()
            val costCodes = ArrayList<CostCodeGroup>(costCodesSize)
            for (i in 0 until costCodesSize) {
                val costCode = CostCodeGroup.createFromParcel(parcel)
                costCodes.add(costCode)
            }
            val summaryPerDateSize = parcel.readInt()
            val summaryPerDate = ArrayList<TimeEntry>(summaryPerDateSize)
            for (i in 0 until summaryPerDateSize) {
                val timeEntry = TimeEntry.createFromParcel(parcel)
                summaryPerDate.add(timeEntry)
            }
            return ProjectTime(projectId, displayName!!, costCodes, summaryPerDate)
        }

        override fun newArray(size: Int): Array<ProjectTime?> {
            return arrayOfNulls(size)
        }
    }
}
