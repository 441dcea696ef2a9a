/*
 * Pairs an employeeId with one ProjectTimeRuleGroup; as a data class, it compares by value.
 */
package rulegroups

data class EmployeeProjectTimeRuleGroup(val employeeId: Int, val projectTimeRuleGroup: ProjectTimeRuleGroup)
