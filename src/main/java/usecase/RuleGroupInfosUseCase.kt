package usecase

import app.schedule.di.ScheduleRepository
import io.reactivex.rxjava3.core.Single
import rulegroups.ProjectTimeRuleGroupInfo

/** The organization's project-time rule groups, as the server lists them. */
@Suppress("UNCHECKED_CAST")
class RuleGroupInfosUseCase(private val repository: ScheduleRepository) {
    operator fun invoke(orgId: Int): Single<List<ProjectTimeRuleGroupInfo>> = repository.getLeave(orgId) as Single<List<ProjectTimeRuleGroupInfo>>
}
