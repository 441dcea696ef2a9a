/*
 * Result holder for the invite flow. transform narrows whatever data comes back to an
 * InviteResult, and the Parcelable members let the stateless holder be saved and recreated.
 */
package invite

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

class InviteResultScreen : ResultHolder() {

    enum class InviteResult {
        Sent,
        Unauthorized
    }

    /**
     * Any value that is not an InviteResult gives null instead of throwing.
     */
    override fun transform(data: Any): InviteResult? {
        return data as? InviteResult
    }

    override fun describeContents(): Int {
        return 0
    }

    // Holds no state; a single placeholder value is written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteResultScreen> = InviteResultCreator()
    }

    class InviteResultCreator : Parcelable.Creator<InviteResultScreen> {
        override fun createFromParcel(parcel: Parcel): InviteResultScreen {
            // Reading the placeholder keeps the parcel position in step with writeToParcel.
            parcel.readInt()
            return InviteResultScreen()
        }

        override fun newArray(size: Int): Array<InviteResultScreen?> {
            return arrayOfNulls(size)
        }
    }
}
