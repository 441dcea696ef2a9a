/*
 * Pairs an employee id with a ProjectTimeRuleGroupData rule group as read-only values.
 */
package app.data

import app.cyverix.ProjectTimeRuleGroupData

class EmployeeRuleAssignment(
    val employee_id: Int,
    val rule_group: ProjectTimeRuleGroupData
)
