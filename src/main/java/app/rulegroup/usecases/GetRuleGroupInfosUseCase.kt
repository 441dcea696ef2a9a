package app.rulegroup.usecases

import app.schedule.di.ScheduleRepository
import io.reactivex.rxjava3.core.Single
import rulegroups.RuleGroupInfo

/** The organization's time-clock rule groups, as the server lists them. */
class GetRuleGroupInfosUseCase(private val repository: ScheduleRepository) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(orgId: Int) = repository.getShift(orgId) as Single<List<RuleGroupInfo>>
}
