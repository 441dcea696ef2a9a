/*
 * Asks CrewApi to restart an organization's crew trial and turns the returned end timestamp into a
 * SubscriptionState.Trial inside the RxJava Single.
 */
package app.auth

import app.access.SubscriptionState2 as SubscriptionState
import app.api.CrewApi
import app.auth.storage.SubscriptionRepository
import io.reactivex.rxjava3.core.Single as v_2

class PlanRepository(private val api: CrewApi) : SubscriptionRepository {

    override fun fetchCrewTrialEnd(orgId: Int): v_2<SubscriptionState.Trial> {
        return api.restartCrewTrial(orgId)
                .map { SubscriptionState.Trial(it.crew_trial_end_at_unix.toDate()) }
    }
}
