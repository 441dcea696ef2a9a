/*
 * Pairs a time policy rule group with the employees it applies to.
 */
package app.cyverix

import app.models.EmployeeContact

class EmployeeRuleGroup(
    val rule_group: TimePolicy,
    val employees: List<EmployeeContact>
)
