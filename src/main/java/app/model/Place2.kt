/*
 * Describes a named place with a point and an optional viewport set, parcelled by hand. The point
 * and each viewport coordinate are written through LatLongCoordinate's own writeToParcel and read
 * back through its CREATOR. Both sides must therefore stay in step with that class's layout as
 * well as with each other.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashSet

data class Place2(
    val id: String,
    val name: String,
    val coordinate: LatLongCoordinate,
    val viewPort: Set<LatLongCoordinate>?
) : Parcelable {

    /** The place's point, as the map screens read it. */
    val coordinates: LatLongCoordinate get() = coordinate

    override fun toString(): String {
        return "Place(id=$id, name=$name, coordinate=$coordinate, viewPort=$viewPort)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        coordinate.writeToParcel(parcel, flags)
        // The layout is a 0/1 null flag, then, when present, the count followed by each coordinate
        // in iteration order.
        if (viewPort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(viewPort.size)
            viewPort.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Place2> {

        override fun createFromParcel(parcel: Parcel): Place2 {
            // id and name must be present in the parcel; a null read fails at the !!.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val coordinate = LatLongCoordinate.CREATOR.createFromParcel(parcel)
            val viewPort: Set<LatLongCoordinate>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // A LinkedHashSet keeps the coordinates in the order they were written, and the
                // count pre-sizes it.
                val set = LinkedHashSet<LatLongCoordinate>(size)
                repeat(size) {
                    val v = LatLongCoordinate.CREATOR.createFromParcel(parcel)
                    set.add(v)
                }
                set
            }
            return Place2(
                id = id,
                name = name,
                coordinate = coordinate,
                viewPort = viewPort
            )
        }

        override fun newArray(size: Int): Array<Place2?> {
            return arrayOfNulls(size)
        }
    }
}
