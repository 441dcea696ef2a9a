/*
 * Models subscription state as one object and two data classes, each answering whether
 * reactivation is available; toAnalyticsMap reports the subtype's simple name with that answer.
 */
package app.access

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SubscriptionState : Parcelable {
    /**
     * Ineligible always answers false, while Churned and TrialEnd return their offer flag; for
     * example Churned(true) reaches analytics as status "Churned" with true.
     */
    abstract fun isReactivationAvailable(): Boolean

    /** The status as analytics events carry it. */
    fun toAnalyticsMap(): Map<String, Any> = mapOf(
        "status" to (this::class.simpleName ?: ""),
        "is_reactivation_available" to isReactivationAvailable(),
    )

    @Parcelize
    object Ineligible : SubscriptionState() {
        override fun isReactivationAvailable(): Boolean {
            return false
        }
    }

    @Parcelize
    data class Churned(
        val isTrialReactivationOfferAvailable: Boolean,
    ) : SubscriptionState() {
        override fun isReactivationAvailable(): Boolean {
            return isTrialReactivationOfferAvailable
        }
    }

    @Parcelize
    data class TrialEnd(
        val isTrialReactivationOfferAvailable: Boolean,
    ) : SubscriptionState() {
        override fun isReactivationAvailable(): Boolean {
            return isTrialReactivationOfferAvailable
        }
    }
}
