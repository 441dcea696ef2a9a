package usecases

import app.schedule2.LeavePolicy
import io.reactivex.rxjava3.core.Single
import timeoff.api.TimeOffService

/** The organization's leave policies, for the request form's type of leave. */
class GetLeavePoliciesUseCase(private val repository: TimeOffService) {
    @Suppress("UNCHECKED_CAST")
    fun execute(orgId: Int) = repository.getRequest(orgId) as Single<List<LeavePolicy>>
}
