/*
 * Pairs a project time rule group with a list of employees.
 */
package rulegroups

import app.access.EmployeeDetails as Employee

data class OrgProjectTimeRuleGroup(
    val employees: List<Employee>,
    val projectTimeRuleGroup: ProjectTimeRuleGroup)
