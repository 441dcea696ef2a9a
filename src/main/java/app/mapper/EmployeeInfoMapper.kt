/*
 * Converts between the WorkerDetail and EmployeeProfile data models and EmployeeInfo, filling
 * defaults where the data leaves flags null. toEmployeeData reverses toEmployeeInfo, turning the
 * date back into a timestamp through DateConverter and the time zone back into its id.
 */
package app.mapper

import app.access.EmployeeInfo
import app.access.PersonalDetails
import app.models.EmployeeProfile
import app.models.WorkerDetail
import app.time.DateConverter
import app.time.TimeZones

class EmployeeInfoMapper(
    private val personalDetailsMapper: PersonalDetailsMapper,
) {
    /**
     * Null flags get these defaults: is_my_worker and is_invitation_sent become true, and
     * is_pending_profile and is_time_approver_for_worker become false. A null clock-out timestamp
     * or time zone stays null.
     */
    fun toEmployeeInfo(data: WorkerDetail) = EmployeeInfo(
        id = data.employee_id,
        personalDetails = personalDetailsMapper.toPersonalDetails(data),
        areBreaksPaid = data.is_breaks_paid,
        lastClockedOutDate = data.last_clocked_out_dt_unix?.toDate(),
        lastClockedOutTimeZone = data.last_clocked_out_timezone?.let(TimeZones::parse),
        isMyWorker = data.is_my_worker ?: true,
        isPendingLogin = data.is_pending_profile ?: false,
        isInvitationSent = data.is_invitation_sent ?: true,
        isTimeApproverForWorker = data.is_time_approver_for_worker ?: false,
    )

    /**
     * This variant sets no clock-out data, so both clock-out fields are null. isMyWorker is fixed
     * to true and isTimeApproverForWorker to false, whatever the data holds.
     */
    fun toEmployeeInfoWithDetails(personalDetails: PersonalDetails, data: EmployeeProfile) =
        EmployeeInfo(
            id = data.employee_id,
            personalDetails = personalDetails,
            areBreaksPaid = data.is_breaks_paid,
            lastClockedOutDate = null,
            lastClockedOutTimeZone = null,
            isMyWorker = true,
            isPendingLogin = data.is_pending_profile ?: false,
            isInvitationSent = data.is_invitation_sent ?: true,
            isTimeApproverForWorker = false,
        )

    /**
     * Every flag is written as a concrete value, so a round trip through toEmployeeInfo keeps the
     * stored values instead of applying the null defaults again.
     */
    fun toEmployeeData(employeeInfo: EmployeeInfo) = WorkerDetail(
        employeeInfo.id,
        employeeInfo.personalDetails.firstName,
        employeeInfo.personalDetails.lastName,
        employeeInfo.personalDetails.email,
        employeeInfo.personalDetails.mobile,
        employeeInfo.personalDetails.photoUrl,
        is_breaks_paid = employeeInfo.areBreaksPaid,
        last_clocked_out_dt_unix = employeeInfo.lastClockedOutDate?.let(DateConverter::toTimestamp),
        last_clocked_out_timezone = employeeInfo.lastClockedOutTimeZone?.id,
        is_my_worker = employeeInfo.isMyWorker,
        is_pending_profile = employeeInfo.isPendingLogin,
        is_invitation_sent = employeeInfo.isInvitationSent,
        is_time_approver_for_worker = employeeInfo.isTimeApproverForWorker,
    )

}
