/*
 * Parcels a CredentialsCheck outcome as just its email string.
 */
package app.access

import android.os.Parcel
import android.os.Parcelable

data class CredentialsCheck(val email: String) : Outcome() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<CredentialsCheck> {
        override fun createFromParcel(parcel: Parcel): CredentialsCheck {
            // The email was written non-null, so the !! only fails if the Parcel data is out of
            // step with writeToParcel.
            return CredentialsCheck(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CredentialsCheck?> = arrayOfNulls(size)
    }
}
