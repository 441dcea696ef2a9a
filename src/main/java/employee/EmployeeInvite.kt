/*
 * Holds the data for inviting an employee and validates it on construction, so an invite lacking
 * the fields its role requires throws IllegalArgumentException.
 */
package employee

import app.access.Employee
import app.access.EmployeeInfo
import app.cache2.PhoneNumber
import app.model.OvertimeExemption

data class EmployeeInvite(
    val role: Employee.EmployeeRole,
    val firstLastName: String,
    val email: String?,
    val mobile: PhoneNumber?,
    val isTimeTrackingEnabled: Boolean,
    val timeApprover: EmployeeInfo?,
    val overtimeExemptionStatus: OvertimeExemption,
    val isMealBreakPaid: Boolean
) {

    init {
        // Workers need both a time approver and a mobile number, while every other role needs only
        // an email.
        when (role) {
            Employee.EmployeeRole.Worker -> {
                requireNotNull(timeApprover) { "To invite a worker a time approver must be provided" }
                requireNotNull(mobile) { "To invite a worker a mobile number must be provided" }
            }
            else -> requireNotNull(email) { "To invite other than a worker, an email must be provided" }
        }
    }
}
