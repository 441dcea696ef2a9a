/*
 * Packs a token string and its OtpCheck into a Parcel and back; the check's fields are written
 * inline right after the string, with no class header, so the reader calls OtpCheck's creator
 * directly in that same order.
 */
package app.access

import android.os.Parcel
import android.os.Parcelable

data class AuthVerificationToken(val value: String, val verifiedCheck: OtpCheck): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        verifiedCheck.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<AuthVerificationToken> {
        override fun createFromParcel(parcel: Parcel): AuthVerificationToken {
            return AuthVerificationToken(
                parcel.readString()!!,
                OtpCheck.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AuthVerificationToken?> = arrayOfNulls(size)
    }
}
