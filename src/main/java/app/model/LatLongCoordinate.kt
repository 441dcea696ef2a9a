package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

class LatLongCoordinate(val lat: Double, val lng: Double) : Parcelable {

    /**
     * True when the distance to other is at most metres, boundary included; the default is 5 m.
     */
    fun isWithin(other: LatLongCoordinate, metres: Float = 5f): Boolean {
        val distance = SphericalUtil.computeDistanceBetween(LatLng(lat, lng), LatLng(other.lat, other.lng))
        return distance <= metres
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LatLongCoordinate) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps equals
        // consistent with Double.hashCode.
        if (lat.compareTo(other.lat) != 0) return false
        if (lng.compareTo(other.lng) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = lat.hashCode()
        result = 31 * result + lng.hashCode()
        return result
    }

    override fun toString(): String {
        return "LatLongCoordinate(lat=$lat, long=$lng)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat)
        dest.writeDouble(lng)
    }

    class LatLongCoordinateCreator : Parcelable.Creator<LatLongCoordinate>{

        override fun createFromParcel(parcel: Parcel): LatLongCoordinate {
            // Arguments are evaluated left to right, so lat is read before lng, matching the write
            // order.
            return LatLongCoordinate(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<LatLongCoordinate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val ZERO = 0

        @JvmField
        val CREATOR: Parcelable.Creator<LatLongCoordinate> = LatLongCoordinateCreator()
    }

}
