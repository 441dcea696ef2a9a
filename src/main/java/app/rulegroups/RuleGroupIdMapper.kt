/*
 * RxJava function used by getShifts that converts remote project time rule group data with
 * TimeRulesMapper and pairs it with the employee id fixed at construction.
 */
package app.rulegroups

import app.mapping2.TimeRulesMapper
import app.cyverix.ProjectTimeRuleGroupData
import io.reactivex.rxjava3.functions.Function
import rulegroups.EmployeeProjectTimeRuleGroup

/**
 * Each instance serves one employee, and getShifts builds a new one for every call.
 */
class RuleGroupIdMapper(
    private val employeeId: Int,
    private val ruleGroupMapper: TimeRulesMapper
) : Function<ProjectTimeRuleGroupData, EmployeeProjectTimeRuleGroup> {

    override fun apply(projectTimeRuleGroupData: ProjectTimeRuleGroupData) = mapToRuleGroup(projectTimeRuleGroupData)

    private fun mapToRuleGroup(projectTimeRuleGroupData: ProjectTimeRuleGroupData): EmployeeProjectTimeRuleGroup =
        EmployeeProjectTimeRuleGroup(
            employeeId,
            ruleGroupMapper.toProjectTimeRuleGroup(projectTimeRuleGroupData)
        )
}
