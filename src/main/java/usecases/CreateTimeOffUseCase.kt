package usecases

import app.schedule2.Schedule
import app.schedule2.TimeOffRequestResult
import io.reactivex.rxjava3.core.Single
import timeoff.api.TimeOffService

/** Requests time off for the schedule's workers and groups (the request form in create mode). */
class CreateTimeOffUseCase(private val repository: TimeOffService) {
    @Suppress("UNCHECKED_CAST")
    fun execute(orgId: Int, schedule: Schedule.TeamSchedule) = repository.getRequestDetails(orgId, schedule) as Single<TimeOffRequestResult>
}
