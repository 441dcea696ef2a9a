package app.invite.domain

import employee.EmployeeInvite
import io.reactivex.rxjava3.core.Completable
import java.util.Date

/**
 * Sends an employee invite for an organization, effective from the given date.
 */
interface ReportRepository {
    fun sendInvite(orgId: Int, effectiveDate: Date, invite: EmployeeInvite): Completable
}
