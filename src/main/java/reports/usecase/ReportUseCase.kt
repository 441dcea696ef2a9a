/*
 * Sends an employee invite for the organization, with an effective date at midnight of the current
 * day in the organization's time zone.
 */
package reports.usecase

import app.access.Organization
import employee.EmployeeInvite
import java.util.Calendar
import app.invite.domain.ReportRepository

class ReportUseCase(private val repository: ReportRepository) {

    fun execute(
        organization: Organization,
        employeeInvite: EmployeeInvite
    ) = repository.sendInvite(
        orgId = organization.organizationId,
        // Start of the current day in the organization's time zone
        effectiveDate = Calendar.getInstance(organization.timeZone)
            .apply {
                set(Calendar.HOUR_OF_DAY, getActualMinimum(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.time,
        invite = employeeInvite
    )
}
