/*
 * Carries a time card's id, start date, optional end date and time zone across Android Parcels,
 * with value equality over all four fields. The two dates and the zone are written with Java
 * serialization, then read back in the same order and cast to their types.
 */
package app.activity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.TimeZone

class TimeCardInfo(
    val id: Int,
    val startDate: Date,
    val endDate: Date?,
    val timeZone: TimeZone
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeSerializable(startDate)
        // A null end date is written as a serialized null and comes back as null through the safe
        // cast in the reader.
        writeSerializable(endDate)
        writeSerializable(timeZone)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TimeCardInfo) return false

        if (id != other.id) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (timeZone != other.timeZone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + startDate.hashCode()
        // An open card with no end date contributes 0 here, so it hashes consistently with equals
        // treating two null end dates as equal.
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + timeZone.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeCardInfo(id=$id, startDate=$startDate, endDate=$endDate, timeZone=$timeZone)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeCardInfo> = TimeCardInfoCreator()
    }

    class TimeCardInfoCreator : Parcelable.Creator<TimeCardInfo> {
        override fun createFromParcel(parcel: Parcel): TimeCardInfo {
            // Arguments are evaluated left to right, which matches the write order of id, start,
            // end, zone.
            return TimeCardInfo(
                parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as? Date,
                parcel.readSerializable() as TimeZone
            )
        }

        override fun newArray(size: Int): Array<TimeCardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
