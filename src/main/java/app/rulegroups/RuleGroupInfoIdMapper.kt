/*
 * RxJava function used by getRosters that converts a remote TimePolicy to a rule group and pairs
 * it with the employee id given at construction.
 */
package app.rulegroups

import app.mapping2.TimeRulesMapper
import app.cyverix.TimePolicy
import io.reactivex.rxjava3.functions.Function
import rulegroups.EmployeeRuleGroup

class RuleGroupInfoIdMapper(
    private val employeeId: Int,
    private val ruleGroupMapper: TimeRulesMapper
) : Function<TimePolicy, EmployeeRuleGroup> {

    override fun apply(projectTimeRules: TimePolicy): EmployeeRuleGroup {
        return mapToRuleGroupInfo(projectTimeRules)
    }

    private fun mapToRuleGroupInfo(projectTimeRules: TimePolicy): EmployeeRuleGroup =
        EmployeeRuleGroup(
            employeeId,
            ruleGroupMapper.toRuleGroup(projectTimeRules)
        )
}
