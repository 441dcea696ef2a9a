/*
 * Defines four Parcelable requests for changing time entries. Each request exposes the same org
 * id, rounding, allocations, breaks, date range and time zone, so callers can read any variant the
 * same way. Each variant writes its own fields to a Parcel in a fixed order. Its CREATOR reads
 * them back in exactly that order, so any change to one side must be mirrored on the other. Values
 * a variant derives or defaults, such as UpdateTimeCard's breaks or AddProjectObroNix's dates, are
 * not written to the parcel; they are rebuilt when the object is recreated.
 */
package allocations

import android.os.Parcel
import android.os.Parcelable
import app.cache2.Duration2
import app.cache2.endOfDay
import app.model.WorkSiteProject
import app.timecard9.ObroNix
import app.timecard9.TimeCard
import app.timecard9.TimeCardBreak
import java.util.Date
import java.util.TimeZone

/**
 * Sealed, so a `when` expression over a TimeEntryUpdate must cover all four subclasses; adding a
 * variant forces every such `when` to handle it.
 */
sealed class TimeEntryUpdate: Parcelable {
    abstract val orgId: Int
    abstract val timeRounding: Duration2

    abstract val allocations: List<ObroNix>
    abstract val breaks: List<TimeCardBreak>
    abstract val startDate: Date
    abstract val endDate: Date
    abstract val timeZone: TimeZone

    // Update existing time card allocations. Breaks come from the time card.
    data class UpdateTimeCard(
        override val orgId: Int,
        override val timeRounding: Duration2,
        override val allocations: List<ObroNix>,
        val timeCard: TimeCard,
        val assignAfterCreation: Boolean,
        val showVisitedWorkSites: Boolean
    ) : TimeEntryUpdate() {
        override val breaks: List<TimeCardBreak> get() = timeCard.breaks
        override val startDate: Date get() = timeCard.startDate
        /**
         * Stored rather than a getter, so it is computed once at construction. If statusEndDate is
         * null, it uses endOfDay of the current moment in the card's time zone; an instance
         * rebuilt from a parcel therefore recomputes it at read time.
         */
        override val endDate: Date = timeCard.statusEndDate ?: Date().endOfDay(timeCard.timeZone)
        /**
         * True only for the Open status; every other status gives false.
         */
        val isStatusDefault: Boolean get() = timeCard.status == TimeCard.Status.Open

        override val timeZone: TimeZone get() = timeCard.timeZone

        /**
         * Order is orgId, rounding, allocation count then each allocation, the time card, then the
         * two flags; createFromParcel below reads in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(orgId)
            timeRounding.writeToParcel(dest, flags)

            // Write allocations
            dest.writeInt(allocations.size)
            allocations.forEach {
                it.writeToParcel(dest, flags)
            }

            // Breaks, startDate and timeZone are not written because they are read from the time
            // card, which travels whole.
            timeCard.writeToParcel(dest, flags)
            // Booleans travel as ints; the reader treats any nonzero value as true.
            dest.writeInt(if (assignAfterCreation) 1 else 0)
            dest.writeInt(if (showVisitedWorkSites) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField @Suppress("unused")
            val CREATOR: Parcelable.Creator<UpdateTimeCard> = object : Parcelable.Creator<UpdateTimeCard> {
                override fun createFromParcel(parcel: Parcel): UpdateTimeCard {
                    val orgId = parcel.readInt()
                    val timeRounding = Duration2.CREATOR.createFromParcel(parcel)
                    val allocations = mutableListOf<ObroNix>().apply {
                        // The count is read once when the range is built; a count of 3 gives i =
                        // 1, 2, 3, while 0 or a negative count gives an empty range and reads no
                        // items.
                        for (i in 1..parcel.readInt()) {
                            add(ObroNix.CREATOR.createFromParcel(parcel))
                        }
                    }
                    val timeCard = TimeCard.CREATOR.createFromParcel(parcel)
                    val assignAfterCreation = parcel.readInt() != 0
                    val showVisitedWorkSites = parcel.readInt() != 0
                    return UpdateTimeCard(
                        orgId, timeRounding, allocations, timeCard, assignAfterCreation, showVisitedWorkSites)
                }

                // Returns an array of nulls of the requested size, as the Parcelable.Creator
                // contract expects.
                override fun newArray(size: Int): Array<UpdateTimeCard?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Update one ObroNix in selected timecard allocations
    data class UpdateContent(
        override val orgId: Int,
        override val timeRounding: Duration2,
        val content: ObroNixContent
    ) : TimeEntryUpdate() {
        /**
         * This variant carries no allocation list or breaks; its single entry is in content.
         */
        override val allocations: List<ObroNix> get() = emptyList()
        override val breaks: List<TimeCardBreak> get() = emptyList()
        override val startDate: Date get() = content.date
        /**
         * Start and end are the same instant, content.date, so the range covers one date.
         */
        override val endDate: Date get() = startDate
        override val timeZone: TimeZone get() = content.timeZone

        /**
         * Builds a WorkSiteProject from the content's allocation only when it has both a work site
         * and project info; if either is null, returns null.
         */
        fun toRequest(): WorkSiteProject? {
            val allocation = content.obroNix
            val workSite = allocation.workSite
            val projectInfo = allocation.projectInfo
            return if(workSite != null && projectInfo != null)
                WorkSiteProject(workSite, projectInfo) else null
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(orgId)
            timeRounding.writeToParcel(dest, flags)
            // Content carries the date and time zone, so nothing beyond orgId and rounding needs
            // writing.
            content.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField @Suppress("unused")
            val CREATOR: Parcelable.Creator<UpdateContent> = object : Parcelable.Creator<UpdateContent> {
                override fun createFromParcel(parcel: Parcel): UpdateContent {
                    val orgId = parcel.readInt()
                    val timeRounding = Duration2.CREATOR.createFromParcel(parcel)
                    val content = ObroNixContent.CREATOR.createFromParcel(parcel)
                    return UpdateContent(orgId, timeRounding, content)
                }

                override fun newArray(size: Int): Array<UpdateContent?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Add to timecard for existing org and time card
    data class AddToExisting(
        override val orgId: Int,
        override val timeRounding: Duration2,
        override val allocations: List<ObroNix>,
        override val breaks: List<TimeCardBreak>,
        override val startDate: Date,
        override val endDate: Date,
        override val timeZone: TimeZone,

        val showCostCodes: Boolean,
        val costCodeRequired: Boolean
    ) : TimeEntryUpdate() {

        /**
         * Every field here is a constructor value, so all of them are written: counts before each
         * list, then the dates and zone, then the two flags.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(orgId)
            timeRounding.writeToParcel(dest, flags)

            // Write allocations
            dest.writeInt(allocations.size)
            allocations.forEach {
                it.writeToParcel(dest, flags)
            }

            // Write breaks
            dest.writeInt(breaks.size)
            breaks.forEach {
                it.writeToParcel(dest, flags)
            }

            // Write times
            dest.writeSerializable(startDate)
            dest.writeSerializable(endDate)
            dest.writeSerializable(timeZone)

            dest.writeInt(if (showCostCodes) 1 else 0)
            dest.writeInt(if (costCodeRequired) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField @Suppress("unused")
            val CREATOR: Parcelable.Creator<AddToExisting> = object : Parcelable.Creator<AddToExisting> {
                override fun createFromParcel(parcel: Parcel): AddToExisting {
                    val orgId = parcel.readInt()
                    val timeRounding = Duration2.CREATOR.createFromParcel(parcel)
                    // Same count-prefixed read as UpdateTimeCard; this list must be read before
                    // breaks because it was written first.
                    val allocations = mutableListOf<ObroNix>().apply {
                        for (i in 1..parcel.readInt()) {
                            add(ObroNix.CREATOR.createFromParcel(parcel))
                        }
                    }
                    val breaks = mutableListOf<TimeCardBreak>().apply {
                        for (i in 1..parcel.readInt()) {
                            add(TimeCardBreak.CREATOR.createFromParcel(parcel))
                        }
                    }
                    // The casts only succeed when the stream holds the serialized values in the
                    // order writeToParcel used.
                    val startDate = parcel.readSerializable() as Date
                    val endDate = parcel.readSerializable() as Date
                    val timeZone = parcel.readSerializable() as TimeZone
                    val showCostCodes = parcel.readInt() != 0
                    val costCodeRequired = parcel.readInt() != 0
                    return AddToExisting(orgId, timeRounding, allocations, breaks, startDate, endDate, timeZone, showCostCodes, costCodeRequired)
                }

                override fun newArray(size: Int): Array<AddToExisting?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // New project cost allocation; only orgId and timeRounding are parcelled
    data class AddProjectObroNix(
        override val orgId: Int,
        override val timeRounding: Duration2
    ) : TimeEntryUpdate() {
        /**
         * These defaults are not parcelled, so each instance, including one rebuilt from a parcel,
         * gets empty lists, the current time and the device's default zone at creation.
         */
        override val allocations: List<ObroNix> = emptyList()
        override val breaks: List<TimeCardBreak> = emptyList()
        override val startDate: Date = Date()
        override val endDate: Date = Date()
        override val timeZone: TimeZone = TimeZone.getDefault()

        /**
         * Writes only orgId and rounding; createFromParcel reads just these two and lets the
         * constructor defaults fill the rest.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(orgId)
            timeRounding.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField @Suppress("unused")
            val CREATOR: Parcelable.Creator<AddProjectObroNix> = object : Parcelable.Creator<AddProjectObroNix> {
                override fun createFromParcel(parcel: Parcel): AddProjectObroNix {
                    val orgId = parcel.readInt()
                    val timeRounding = Duration2.CREATOR.createFromParcel(parcel)
                    return AddProjectObroNix(orgId, timeRounding)
                }

                override fun newArray(size: Int): Array<AddProjectObroNix?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
