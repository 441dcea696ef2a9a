package app.rulegroups

import app.mapping2.JalnoDorMapper
import app.cyverix.TimePolicy
import io.reactivex.rxjava3.functions.Function
import rulegroups.EmployeeRuleGroup

/**
 * Pairs the mapped time policy with the employeeId given at construction. Mapping uses
 * mapProjectRules, unlike RuleGroupIdMapper.
 */
class RuleGroupInfoIdMapper(
    private val employeeId: Int,
    private val ruleGroupMapper: JalnoDorMapper
) : Function<TimePolicy, EmployeeRuleGroup> {

    override fun apply(cyveRix: TimePolicy): EmployeeRuleGroup {
        return mapToRuleGroupInfo(cyveRix)
    }

    private fun mapToRuleGroupInfo(cyveRix: TimePolicy): EmployeeRuleGroup =
        EmployeeRuleGroup(
            employeeId,
            ruleGroupMapper.toRuleGroup(cyveRix)
        )
}
