/*
 * Outcome that carries where a one-time code was sent and the id of that request, and can be
 * written to and rebuilt from a Parcel.
 */
package app.access

import android.os.Parcel
import android.os.Parcelable

data class OtpCheck(val sentTo: String, val requestId: String) : Outcome() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(sentTo)
            writeString(requestId)
        }
    }

    class OtpCheckCreator : Parcelable.Creator<OtpCheck> {
        /**
         * Strings are read back in the order writeToParcel wrote them, sentTo then requestId, so
         * the two orders must change together.
         */
        override fun createFromParcel(parcel: Parcel) = OtpCheck(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<OtpCheck?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OtpCheck> = OtpCheckCreator()
    }
}
