/*
 * Holds the data for creating a time card and flattens it into an Android Parcel so it can cross
 * process or component boundaries. writeToParcel and TimeCardCreateParcelCreator share one
 * positional format: scalars in declaration order, then each list as a count followed by its
 * elements, then a presence flag before the optional photo. The two trailing fields are left out
 * of that format. Because nothing in the stream is tagged, every read must match its write exactly
 * in order and type.
 */
package app.timecard9

import android.os.Parcel
import android.os.Parcelable
import app.access.EmployeeInfo
import app.timecard7.TimeCardWorkerSignOff
import java.util.Date
import java.util.TimeZone

data class TimeCardCreate(
    val localId: String,
    override val orgId: Int,
    val worker: EmployeeInfo,
    val startDate: Date,
    val endDate: Date?,
    val type: TimeCard.ClockType,
    val timeZone: TimeZone,
    val timeApprover: EmployeeInfo,
    val breaks: List<TimeBreakEdit.Create> = listOf(),
    val costAllocations: List<ObroNix> = listOf(),
    val details: TimeCard.Details = TimeCard.Details(),
    val clockInPhoto: TimeCard.ClockInPhoto? = null,
    // Not written to the parcel; comes back as null
    val workFormData: TimeCardWorkerSignOff? = null,
    // Not written to the parcel; comes back as null
    val obroNixSelections: List<ObroNixSuggestionSelections?>? = null,
) : ParcelableBase() {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format; any field added or moved must be mirrored at the
     * same position in createFromParcel, or every later read will pick up the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(localId)
        dest.writeInt(orgId)
        dest.writeParcelable(worker, flags)
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
        dest.writeParcelable(type, flags)
        dest.writeSerializable(timeZone)
        dest.writeParcelable(timeApprover, flags)
        // The size goes first so the reader knows how many records follow; for example, two breaks
        // write 2 followed by two break records.
        dest.writeInt(breaks.size)
        breaks.forEach { breakEdit -> breakEdit.writeToParcel(dest, flags) }
        dest.writeInt(costAllocations.size)
        costAllocations.forEach { it.writeToParcel(dest, flags) }
        details.writeToParcel(dest, flags)
        // The 0/1 flag tells the reader whether photo data follows, because a missing photo writes
        // nothing else.
        if (clockInPhoto == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            clockInPhoto.writeToParcel(dest, flags)
        }
    }


    /**
     * Rebuilds the object by reading values in exactly the order writeToParcel wrote them; the
     * non-null assertions throw if a required value comes back null.
     */
    class TimeCardCreateParcelCreator : Parcelable.Creator<TimeCardCreate> {
        override fun createFromParcel(source: Parcel): TimeCardCreate {
            val localId = source.readString()!!
            val orgId = source.readInt()
            val worker = source.readParcelable<EmployeeInfo>(TimeCardCreate::class.java.classLoader)!!
            // The cast to a non-null Date fails if a null start date was read.
            val startDate = source.readSerializable() as Date
            // The nullable cast accepts the null that writeSerializable stores for a missing end
            // date.
            val endDate = source.readSerializable() as Date?
            val type = source.readParcelable<TimeCard.ClockType>(TimeCardCreate::class.java.classLoader)!!
            val timeZone = source.readSerializable() as TimeZone
            val timeApprover = source.readParcelable<EmployeeInfo>(TimeCardCreate::class.java.classLoader)!!
            // Reads the count, then calls the break creator that many times; a count of 0 yields
            // an empty list.
            val breaks: ArrayList<TimeBreakEdit.Create> =
                ArrayList((0 until source.readInt()).map { TimeBreakEdit.Create.CREATOR.createFromParcel(source) })
            val costAllocations: ArrayList<ObroNix> =
                ArrayList((0 until source.readInt()).map { ObroNix.CREATOR.createFromParcel(source) })
            val details = TimeCard.Details.CREATOR.createFromParcel(source)!!
            val clockInPhoto =
                if (source.readInt() == 0) null else TimeCard.ClockInPhoto.CREATOR.createFromParcel(source)
            return TimeCardCreate(
                localId,
                orgId,
                worker,
                startDate,
                endDate,
                type,
                timeZone,
                timeApprover,
                breaks,
                costAllocations,
                details,
                clockInPhoto
            )
        }

        override fun newArray(size: Int): Array<out TimeCardCreate?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeCardCreate> = TimeCardCreateParcelCreator()
    }
}
