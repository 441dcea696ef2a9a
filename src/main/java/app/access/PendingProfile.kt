/*
 * Bundles a person's details with a token and an organization name so that they can pass through a
 * Parcel together.
 */
package app.access

import android.os.Parcel
import android.os.Parcelable

data class PendingProfile(
    val personalDetails: PersonalDetails,
    val token: String,
    val orgName: String
) : Parcelable {

    class PendingProfileCreator : Parcelable.Creator<PendingProfile> {
        /**
         * Reads personalDetails, token and orgName in the order writeToParcel writes them. The
         * class loader of PendingProfile is used to find the nested Parcelable's class.
         */
        override fun createFromParcel(parcel: Parcel) = PendingProfile(
            parcel.readParcelable(PendingProfile::class.java.classLoader),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PendingProfile?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the object's class along with its fields, so readParcelable can
        // rebuild it through PersonalDetails.CREATOR.
        parcel.writeParcelable(personalDetails, flags)
        parcel.writeString(token)
        parcel.writeString(orgName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingProfile> = PendingProfileCreator()
    }
}
