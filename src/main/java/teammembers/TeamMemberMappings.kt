/*
 * Maps an employee's rule group to a RuleGroupInfo, copying name, default flag and id, with
 * employeeCount fixed at 0.
 */
package teammembers

import rulegroups.EmployeeRuleGroup
import rulegroups.RuleGroupInfo

fun EmployeeRuleGroup.toUi(): RuleGroupInfo = RuleGroupInfo(
    name = ruleGroup.name,
    isOrganizationDefault = ruleGroup.isOrganizationDefault,
    id = ruleGroup.id,
    employeeCount = 0,
)
