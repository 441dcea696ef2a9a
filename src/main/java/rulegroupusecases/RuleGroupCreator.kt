package rulegroupusecases

import app.schedule.di.ScheduleRepository
import io.reactivex.rxjava3.core.Single
import rulegroups.OrgRuleGroup
import rulegroups.RuleGroupRequest

/** Creates a time-clock rule group on the server. */
@Suppress("UNCHECKED_CAST")
class RuleGroupCreator(private val repository: ScheduleRepository) {
    fun create(request: RuleGroupRequest.Create): Single<OrgRuleGroup> = repository.createLeave(request) as Single<OrgRuleGroup>
}
