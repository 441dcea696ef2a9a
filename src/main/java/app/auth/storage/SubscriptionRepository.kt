package app.auth.storage

import app.access.SubscriptionState2
import io.reactivex.rxjava3.core.Single

/**
 * Restarts the organization's trial (PlanRepository).
 */
interface SubscriptionRepository {
    fun fetchCrewTrialEnd(orgId: Int): Single<SubscriptionState2.Trial>
}
