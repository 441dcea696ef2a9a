/*
 * Grants access only for an active subscription or any TrialExpired state; every other state gives
 * false.
 */
package app.access

object PlanChecks {

    fun hasAccess(subscription: SubscriptionState2) = checkAccess(subscription)

    private fun checkAccess(subscription: SubscriptionState2) = when (subscription) {
        SubscriptionState2.SubscriptionActive,
        is SubscriptionState2.TrialExpired -> true
        else -> false
    }
}
