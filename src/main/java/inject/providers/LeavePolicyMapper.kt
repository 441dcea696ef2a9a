package inject.providers

import app.timeoff.response.LeavePoliciesResponse

/** The organization's leave policies, as the time off form lists them. */
class LeavePolicyMapper(private val timeOffMapper: TimeOffMapper) {
    fun toPolicies(response: LeavePoliciesResponse) = response.leave_policies.map(timeOffMapper::toPolicy)
}
