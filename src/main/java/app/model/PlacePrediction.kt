/*
 * Holds one place suggestion (id, display name and an optional set of viewport coordinates), built
 * directly or from a Place2, and moves it through an Android Parcel. It also decides whether a
 * query string is worth searching. writeToParcel and PlacePredictionCreator.createFromParcel must
 * agree on one layout: two strings, a null flag, then a count and that many parcelable
 * coordinates. Equality and hashing use all three fields, and viewports are compared by set
 * contents.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashSet

class PlacePrediction(
    val placeId: String,
    val name: String,
    val viewPort: Set<LatLongCoordinate>?,
) : Parcelable {

    constructor(
        place: Place2,
    ) : this(
        placeId = place.id,
        name = place.name,
        viewPort = place.viewPort,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlacePrediction) return false

        if (placeId != other.placeId) return false
        if (name != other.name) return false
        if (viewPort != other.viewPort) return false

        return true
    }

    override fun hashCode(): Int {
        var result = placeId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (viewPort?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlacePrediction(" +
                "placeId=$placeId, " +
                "name=$name, " +
                "viewPort=$viewPort" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(placeId)
        dest.writeString(name)
        val viewPort = viewPort
        if (viewPort == null) {
            // Flag 0 marks a null viewport; the reader checks this int first and reads no count in
            // that case.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes before the elements so the reader knows how many coordinates to read
            // and can size the set up front.
            dest.writeInt(viewPort.size)
            for (latLng in viewPort) {
                dest.writeParcelable(latLng, flags)
            }
        }
    }

    class PlacePredictionCreator : Parcelable.Creator<PlacePrediction> {
        override fun createFromParcel(parcel: Parcel): PlacePrediction {
            // The !! assertions throw if a null placeId or name was read back, since the
            // constructor needs non-null strings.
            return PlacePrediction(
                placeId = parcel.readString()!!,
                name = parcel.readString()!!,
                viewPort = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // LinkedHashSet keeps the order the coordinates were written in, so iteration
                    // order survives the round trip.
                    val newViewPort = LinkedHashSet<LatLongCoordinate>(size)
                    repeat(size) {
                        newViewPort.add(
                            parcel.readParcelable<LatLongCoordinate>(
                                PlacePrediction::class.java.classLoader
                            )!!
                        )
                    }
                    newViewPort
                },
            )
        }

        override fun newArray(size: Int): Array<out PlacePrediction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlacePrediction> = PlacePredictionCreator()

        /**
         * matches() must cover the whole query, so at least one leading digit is needed; "." skips
         * line breaks, so "12\nMain" does not match.
         */
        private val LEADING_DIGITS_PATTERN = Regex("^\\d+.*")

        /**
         * An empty query is always rejected. In MapSearch any other query passes; in every other
         * mode "12 Main St" passes and "Main St 12" fails.
         */
        fun isSearchable(
            query: String,
            searchType: SearchMode,
        ): Boolean {
            // The query shouldn't be empty.
            if (query.isEmpty()) return false
            // Outside MapSearch, only queries starting with digits are searched.
            return searchType == SearchMode.MapSearch ||
                    LEADING_DIGITS_PATTERN.matches(query)
        }
    }
}
