package app.rulegroups.usecase

import app.schedule.di.ScheduleRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import rulegroups.OrgRuleGroup
import rulegroups.RuleGroupRequest

/** A time-clock rule group with its employees, as the server keeps it. */
@Suppress("UNCHECKED_CAST")
class GetRuleGroupUseCase(private val repository: ScheduleRepository) {
    fun fetch(orgId: Int, ruleGroupId: Int): Single<OrgRuleGroup> = repository.getAvailability(orgId, ruleGroupId) as Single<OrgRuleGroup>
}

/** Sends a rule group's changed fields. */
@Suppress("UNCHECKED_CAST")
class UpdateRuleGroupUseCase(private val repository: ScheduleRepository) {
    fun update(request: RuleGroupRequest.Update): Single<OrgRuleGroup> = repository.updateLeave(request) as Single<OrgRuleGroup>
}

/** Deletes a rule group on the server. */
class DeleteRuleGroupUseCase(private val repository: ScheduleRepository) {
    fun delete(request: RuleGroupRequest.Delete): Completable = repository.observeLeave(request)
}
