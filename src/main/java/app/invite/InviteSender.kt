/*
 * Maps an EmployeeInvite into EmployeeSettings and posts it through the invite API for the given
 * organization. The current organization is synced only after the invite completes, so a failed
 * invite triggers no sync.
 */
package app.invite

import app.access.Employee
import app.time.toTimestamp
import app.domain.OrganizationSyncUseCase
import app.invite.domain.ReportRepository
import app.model.OvertimeExemption.Exempt
import app.model.OvertimeExemption.NonExempt
import employee.EmployeeInvite
import employees.invites.EmployeeInviteApi
import io.reactivex.rxjava3.core.Completable
import pay.employee.EmployeeSettings
import java.util.Date

class InviteSender(
  private val api: EmployeeInviteApi,
  private val updateCurrentOrganization: OrganizationSyncUseCase
) : ReportRepository {

  override fun sendInvite(orgId: Int, effectiveDate: Date, invite: EmployeeInvite): Completable {
    // Both exemption cases are covered here, giving the API either the exempt or the non-exempt
    // string.
    val status = when (invite.overtimeExemptionStatus) {
      Exempt -> "exempt"
      is NonExempt -> "non-exempt"
    }

    // The Manager role is sent as role id 21, and any other role is sent as its own id.
    return api
      .inviteEmployee(
        org_id = orgId,
        body =
          EmployeeSettings(
            exemption_status = status,
            role_id = invite.role.takeIf { it != Employee.EmployeeRole.Manager }?.id ?: 21,
            is_breaks_paid = invite.isMealBreakPaid,
            name = invite.firstLastName,
            mobile = invite.mobile?.number,
            email = invite.email,
            time_approver_id = invite.timeApprover?.id,
            overtime_rule_id = when (val exemption = invite.overtimeExemptionStatus) {
              // Exempt invites send no overtime rule, while non-exempt ones send the rule id held
              // in their status.
              Exempt -> null
              is NonExempt -> exemption.rule.ruleId
            },
            effective_dt_unix = effectiveDate.toTimestamp(),
            time_tracking_enabled = invite.isTimeTrackingEnabled
          )
      )
      .andThen(updateCurrentOrganization.syncCurrentOrganization())
  }
}
