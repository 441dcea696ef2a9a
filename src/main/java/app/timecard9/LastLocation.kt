/*
 * Records which activity type was last seen, when, and at which coordinate, as a value compared on
 * all three fields. It crosses Parcel boundaries by writing the enum name, then the date as a
 * serializable, then the coordinate as a parcelable. CREATOR reads them back in that same order.
 */
package app.timecard9

import android.os.Parcel
import android.os.Parcelable
import app.model.LatLongCoordinate
import java.util.Date

class LastLocation(
    private val activity: ActivityType,
    val lastSeenDate: Date,
    private val coordinate: LatLongCoordinate
) :
    Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastLocation) return false

        if (activity != other.activity) return false
        if (lastSeenDate != other.lastSeenDate) return false
        if (coordinate != other.coordinate) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = activity.hashCode()
        result = 31 * result + lastSeenDate.hashCode()
        result = 31 * result + coordinate.hashCode()
        return result
    }

    override fun toString(): String {
        return "LastLocation(activity=$activity, lastSeenDate=$lastSeenDate, coordinate=$coordinate)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The activity is stored by name, so renaming an ActivityType constant makes valueOf fail
        // when reading older parcels.
        dest.writeString(activity.name)
        dest.writeSerializable(lastSeenDate)
        dest.writeParcelable(coordinate, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LastLocation> {
            // A null activity string throws here, and the coordinate is loaded with this class's
            // class loader.
            override fun createFromParcel(parcel: Parcel) = LastLocation(
                ActivityType.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date,
                parcel.readParcelable(LastLocation::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<LastLocation?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class ActivityType {
        Break, SiteVisit, Driving, NoSignal
    }
}
