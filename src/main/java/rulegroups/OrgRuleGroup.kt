/*
 * Pairs a rule group with a list of employees.
 */
package rulegroups

import app.access.EmployeeDetails as Employee

data class OrgRuleGroup(
    val ruleGroup: RuleGroup,
    val employees: List<Employee>)
