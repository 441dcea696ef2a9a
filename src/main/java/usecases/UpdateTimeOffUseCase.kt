package usecases

import app.schedule2.LeaveRequest
import app.schedule2.Schedule
import io.reactivex.rxjava3.core.Single
import timeoff.api.TimeOffService

/** Saves an edited time-off request (the request form in edit mode). */
class UpdateTimeOffUseCase(private val repository: TimeOffService) {
    @Suppress("UNCHECKED_CAST")
    fun execute(orgId: Int, schedule: Schedule.IndividualSchedule) = repository.getRequestHistory(orgId, schedule) as Single<LeaveRequest>
}
