/*
 * Holds the subscription state of two plan areas plus an overall status, and reports whether both
 * areas grant access.
 */
package app.access

import android.os.Parcel
import android.os.Parcelable

data class PlanState(
    val timeTracking: SubscriptionState2,
    val workForceManagement: SubscriptionState2,
    val subscriptionStatus: SubscriptionState
) : Parcelable {
    class PlanStateCreator : Parcelable.Creator<PlanState> {
        /**
         * The three values are read in the order writeToParcel writes them: timeTracking,
         * workForceManagement, subscriptionStatus.
         */
        override fun createFromParcel(source: Parcel) = PlanState(
            source.readParcelable(PlanState::class.java.classLoader),
            source.readParcelable(PlanState::class.java.classLoader),
            source.readParcelable(PlanState::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<PlanState?> = arrayOfNulls(size)

    }

    /**
     * Both areas must grant access, and subscriptionStatus is not consulted. For example,
     * SubscriptionActive with a TrialExpired state gives true, but if either area is in any other
     * state the result is false.
     */
    fun isActive() = PlanChecks.hasAccess(timeTracking) && PlanChecks.hasAccess(workForceManagement)
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(timeTracking, flags)
        dest.writeParcelable(workForceManagement, flags)
        dest.writeParcelable(subscriptionStatus, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PlanState> = PlanStateCreator()
    }
}
