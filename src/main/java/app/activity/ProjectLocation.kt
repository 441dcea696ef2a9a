/*
 * Models a location picked for a project in one of three forms: a place prediction, a raw
 * coordinate or an existing work site. Each form exposes the same name, subtitle, radius, optional
 * address and a description string. That description puts the kind as a prefix before an
 * identifier. Each subclass writes its own fields and reads them back in the same order through
 * its own creator. The parcel holds no type tag, so the caller must know which subclass to read.
 */
package app.activity

import android.os.Parcel
import android.os.Parcelable
import app.model.LatLongCoordinate
import app.model.PlacePrediction
import app.model.WorkSite

sealed class ProjectLocation : Parcelable {
    abstract val name: String

    abstract val description: String

    abstract val subtitle: String

    abstract val radiusMeters: Float

    /**
     * Among these subclasses, only FromCoordinate returns null; the other two return a place id.
     */
    abstract val address: String?

    data class FromPlacePrediction(override val name: String,
                                   override val radiusMeters: Float,
                                   val prediction: PlacePrediction) : ProjectLocation() {
        override val subtitle get() = prediction.name

        // This is built from address, so it is "prediction-" followed by the prediction's placeId.
        override val description get() = "prediction-$address"

        override val address get() = prediction.placeId

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeFloat(radiusMeters)
            prediction.writeToParcel(dest, flags)
        }

        override fun describeContents() = 0

        object FromPlacePredictionCreator : Parcelable.Creator<FromPlacePrediction> {
            /**
             * Reads name, radius and then the prediction, in write order. The prediction goes
             * straight through PlacePrediction.CREATOR because it was written with writeToParcel,
             * not writeParcelable, so no class name comes before it.
             */
            override fun createFromParcel(parcel: Parcel) = FromPlacePrediction(
                    parcel.readString(),
                    parcel.readFloat(),
                    PlacePrediction.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<FromPlacePrediction>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromPlacePrediction> = FromPlacePredictionCreator
        }
    }

    data class FromCoordinate(override val name: String,
                              override val radiusMeters: Float,
                              val coordinate: LatLongCoordinate) : ProjectLocation() {
        override val subtitle get() = ""

        /**
         * Puts the coordinate's lat and lng after the "coordinate-(" prefix, separated by a comma.
         */
        override val description get() = "coordinate-(${coordinate.lat},${coordinate.lng}"

        override val address: String? get() = null

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeFloat(radiusMeters)
            // The coordinate is written with writeParcelable, so its class name is stored with it
            // and readParcelable rebuilds it using this class's loader.
            dest.writeParcelable(coordinate, flags)
        }

        override fun describeContents() = 0

        object FromCoordinateCreator : Parcelable.Creator<FromCoordinate> {
            override fun createFromParcel(parcel: Parcel) =
                    FromCoordinate(
                            parcel.readString(),
                            parcel.readFloat(),
                            parcel.readParcelable(FromCoordinate::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<FromCoordinate>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromCoordinate> = FromCoordinateCreator
        }
    }

    /**
     * Implements search-location by WorkSite.
     */
    data class FromWorkSite(val workSite: WorkSite) : ProjectLocation() {
        /**
         * Every property is derived from workSite, so only the work site needs to be parceled.
         */
        override val name get() = workSite.name

        override val description get() = "workSite-${workSite.id}"

        override val subtitle get() = workSite.place.name

        override val radiusMeters get() = workSite.radiusMeters

        override val address get() = workSite.place.id

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(workSite, flags)

        override fun describeContents() = 0

        object FromWorkSiteCreator : Parcelable.Creator<FromWorkSite> {
            override fun createFromParcel(parcel: Parcel) =
                    FromWorkSite(parcel.readParcelable(FromWorkSite::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<FromWorkSite>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromWorkSite> = FromWorkSiteCreator
        }
    }
}
