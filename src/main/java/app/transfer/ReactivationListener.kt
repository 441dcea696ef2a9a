package app.transfer

import app.access.SubscriptionState

/**
 * Hears of the trial reactivation offer being shown and taken (ReactivationTracker).
 */
interface ReactivationListener {
    fun onTrialComplete(subscriptionStatus: SubscriptionState)
    fun onModalShown(subscriptionStatus: SubscriptionState)
}
