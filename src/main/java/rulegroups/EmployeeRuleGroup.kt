/*
 * Pairs an employeeId with a RuleGroup; not a data class, so equality is by reference.
 */
package rulegroups

class EmployeeRuleGroup(val employeeId: Int, val ruleGroup: RuleGroup)
