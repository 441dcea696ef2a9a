package teammembers

import rulegroups.EmployeeRuleGroup
import rulegroups.RuleGroupInfo

/**
 * memberCount is always 0 from this mapping.
 */
fun EmployeeRuleGroup.toUi(): RuleGroupInfo = RuleGroupInfo(
    title = ruleGroup.name,
    isDefault = ruleGroup.isOrganizationDefault,
    id = ruleGroup.id,
    memberCount = 0,
)
