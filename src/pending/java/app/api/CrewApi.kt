package app.api

import app.api.model.TrialEndResponse
import gj.v_2

interface CrewApi {

    /**
     * The parameter fills the {org_id} path segment, so the names must match exactly.
     */
    @Xk.o_2("/orgs/{org_id}/restart_crew_trial")
    fun restartCrewTrial(@Xk.s_2("org_id") org_id: Int): v_2<TrialEndResponse>
}
