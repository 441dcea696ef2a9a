package app.rulegroup.usecases

import app.schedule.di.ScheduleRepository
import io.reactivex.rxjava3.core.Single
import rulegroups.RuleGroupInfo

/** The organization's time-clock rule groups, as the server lists them. */
@Suppress("UNCHECKED_CAST")
class GetRuleGroupInfosUseCase(private val repository: ScheduleRepository) {
    operator fun invoke(orgId: Int): Single<List<RuleGroupInfo>> = (repository.getShift(orgId) as Single<List<RuleGroupInfo>>)
}
