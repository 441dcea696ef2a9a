package app.auth

import app.access.SubscriptionState
import app.api.CrewApi
import app.auth.storage.DatePickerPresenter
import gj.v_2

class PlanRepository(private val api: CrewApi) : DatePickerPresenter {

    override fun fetchCrewTrialEnd(orgId: Int): v_2<SubscriptionState.SubscriptionTrial> {
        // The trial end is read from crew_trial_end_at_unix in restartCrewTrial's response.
        return api.restartCrewTrial(orgId)
                .r { SubscriptionState.SubscriptionTrial(it.crew_trial_end_at_unix.b()) }
    }
}
