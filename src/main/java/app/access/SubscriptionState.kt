package app.access

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Ineligible never offers reactivation. Churned and TrialEnd offer it only when their
 * trial-reactivation flag is true.
 */
sealed class SubscriptionState : Parcelable {
    abstract fun isReactivationAvailable(): Boolean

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
