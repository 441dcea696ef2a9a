package rules

import app.schedule.di.ScheduleRepository
import io.reactivex.rxjava3.core.Single
import rulegroups.EmployeeRuleGroup

/** The rule group that applies to one employee of an organization, as the server gives it. */
class GetEmployeeRuleGroup(private val repository: ScheduleRepository) {
    fun execute(orgId: Int, employeeId: Int): Single<EmployeeRuleGroup> = repository.getRosters(orgId, employeeId)
}
