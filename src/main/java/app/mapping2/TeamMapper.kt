/*
 * Converts two team records, a rule group summary and a department, into rule-group info types by
 * copying the same four fields unchanged.
 */
package app.mapping2

import app.cyverix.Department
import app.cyverix.RuleGroupSummary
import rulegroups.ProjectTimeRuleGroupInfo
import rulegroups.RuleGroupInfo

class TeamMapper {

    fun mapTeamSummary(data: RuleGroupSummary): ProjectTimeRuleGroupInfo {
        return ProjectTimeRuleGroupInfo(
            id = data.id,
            name = data.name,
            isOrganizationDefault = data.is_organization_default,
            employeeCount = data.employee_count
        )
    }

    /**
     * Copies the same fields as mapTeamSummary but returns the detailed info type.
     */
    fun mapTeamDetail(data: Department): RuleGroupInfo {
        return RuleGroupInfo(
            id = data.id,
            name = data.name,
            isOrganizationDefault = data.is_organization_default,
            employeeCount = data.employee_count
        )
    }
}
