package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A named place from the location provider, with its coordinate and an optional radius. */
@Parcelize
data class Place(
    val placeId: String,
    val name: String,
    val coordinate: LatLongCoordinate,
    val radiusMeters: Int?,
) : Parcelable
