/*
 * Pairs an employee id with a TimePolicy rule group as read-only values.
 */
package app.data

import app.cyverix.TimePolicy

class EmployeeRuleSetAssignment(
    val employee_id: Int,
    val rule_group: TimePolicy,
)
