package rules

import app.core.error.NetworkErrors
import app.schedule.di.ScheduleRepository
import io.reactivex.rxjava3.core.Single
import rulegroups.EmployeeRuleGroup

/**
 * The rule group that applies to one employee of an organization, as the server gives it. Without a connection the
 * copy stored at the last refresh serves, when it is this employee's: a clock-in on a phone offline goes on (the
 * time card is then kept on the phone and synced later); without one the error stands.
 */
class GetEmployeeRuleGroup(private val repository: ScheduleRepository) {
    fun execute(orgId: Int, employeeId: Int): Single<EmployeeRuleGroup> = repository.getRosters(orgId, employeeId)
        .onErrorResumeNext { e ->
            val stored = if (NetworkErrors.isConnectionError(e)) repository.getStaff(employeeId)?.takeIf { it.employeeId == employeeId } else null
            if (stored != null) Single.just(stored) else Single.error(e)
        }
}
