/*
 * ResultHolder with no payload of its own, whose transform returns the data only when it is an
 * OnboardingAction and null otherwise.
 */
package app.nav

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import onboarding.OnboardingAction

class NoArgDestination() : ResultHolder() {
    override fun transform(data: Any) = data as? OnboardingAction

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a single marker int, which createFromParcel reads back so the parcel position
        // stays aligned for later reads.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<NoArgDestination> {
        override fun createFromParcel(source: Parcel): NoArgDestination {
            // consume the marker written by writeToParcel
            source.readInt()
            return NoArgDestination()
        }

        override fun newArray(size: Int): Array<NoArgDestination?> {
            return arrayOfNulls(size)
        }
    }
}
