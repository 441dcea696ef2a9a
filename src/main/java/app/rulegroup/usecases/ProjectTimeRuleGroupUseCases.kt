package app.rulegroup.usecases

import app.schedule.di.ScheduleRepository
import io.reactivex.rxjava3.core.Single
import rulegroups.OrgProjectTimeRuleGroup
import rulegroups.TimeRuleAction

/* An organization's project-time rule group: fetched, created, updated and deleted through the schedule repository. */

@Suppress("UNCHECKED_CAST")
class GetProjectTimeRuleGroupDetails(private val repository: ScheduleRepository) {
    fun execute(orgId: Int, groupId: Int): Single<OrgProjectTimeRuleGroup> = repository.getTimesheets(orgId, groupId) as Single<OrgProjectTimeRuleGroup>
}

@Suppress("UNCHECKED_CAST")
class CreateProjectTimeRuleGroupDetails(private val repository: ScheduleRepository) {
    operator fun invoke(createAction: TimeRuleAction.Create): Single<OrgProjectTimeRuleGroup> = repository.createShift(createAction) as Single<OrgProjectTimeRuleGroup>
}

@Suppress("UNCHECKED_CAST")
class UpdateProjectTimeRuleGroupDetails(private val repository: ScheduleRepository) {
    fun execute(update: TimeRuleAction.Update): Single<OrgProjectTimeRuleGroup> = repository.updateShift(update) as Single<OrgProjectTimeRuleGroup>
}

/** The delete completes with no value; it is reduced as a Unit result. */
class DeleteProjectTimeRuleGroup(private val repository: ScheduleRepository) {
    fun execute(delete: TimeRuleAction.Delete): Single<Unit> = repository.observeShifts(delete).toSingleDefault(Unit)
}
