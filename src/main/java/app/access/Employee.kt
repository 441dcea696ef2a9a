package app.access

import com.elvotec.crew.R
import timber.log.Timber as Logger2

/**
 * Data class to abstract the fact that an account is both one of a worker or an admin
 * @param profileId is profile id (not info id)
 */
data class Employee(
    val profileId: Int,
    val info: EmployeeInfo,
    val role: EmployeeRole,
    val organization: Organization,
    val timeApproverId: Int?,
    val managerSettings: ManagerSettings?
) {
    val infoId: Int get() = info.id
    val organizationId: Int get() = organization.id

    /**
     * A Manager can approve only with settings present and editOtherTimeOff not NotAllowed. Admin
     * and ElvotecAdmin always can.
     */
    fun canApprove(): Boolean = when (role) {
        EmployeeRole.Manager -> {
            with(managerSettings) {
                this?.editOtherTimeOff != null &&
                        this.editOtherTimeOff != ProjectAccessState.NotAllowed
            }
        }

        EmployeeRole.Worker -> false
        else -> true
    }

    /**
     * Same rule as the Manager branch of canApprove, but false for every other role.
     */
    fun isManagerEnabled(): Boolean {
        return role == EmployeeRole.Manager &&
                managerSettings != null &&
                managerSettings.editOtherTimeOff != ProjectAccessState.NotAllowed
    }

    fun getTimeApproverWorkers(): List<EmployeeInfo> {
        if (role == EmployeeRole.Worker) return listOf()

        return organization.workers.filter { it.isTimeApproverForWorker }
    }

    // Only the organization's plan state is checked
    fun isOrganizationSettingEnabled(): Boolean {
        return organization.planState.isActive()
    }

    /**
     * @return workers marked as this employee's own, and this employee itself if [includeSelf];
     * empty for workers
     */
    fun getApprovableEmployees(includeSelf: Boolean): List<EmployeeInfo> {
        // Workers get an empty list even when includeSelf is true.
        if (role == EmployeeRole.Worker) return listOf()

        return organization.workers.filter {
            // Self is matched by info id, not profile id. Self is included only when includeSelf
            // is set, whatever its isMyWorker flag says.
            if (it.id == infoId) {
                includeSelf
            } else {
                it.isMyWorker
            }
        }
    }

    /**
     * @return a time approver for the employee
     */
    fun getTimeApprover(): EmployeeInfo {
        // A null id and an id not found in the org both fall back to the first time approver in
        // the org.
        val timeApprover = run {
            val id = timeApproverId
            if (id == null) {
                Logger2.i("Employee $infoId does not have a time approver id, picking first from org $organizationId")
                organization.timeApprovers.firstOrNull()
            } else {
                val fromOrg = organization.findTimeApprover(id)
                if (fromOrg == null) {
                    Logger2.i("Time approver $timeApproverId for employee $infoId not found, picking first from org $organizationId")
                    organization.timeApprovers.firstOrNull()
                } else {
                    fromOrg
                }
            }
        }

        // Never throws when the org has no time approvers. It logs and returns a placeholder with
        // id -1 and blank details instead.
        val result = timeApprover ?: run {
            Logger2.e(
                IllegalStateException("Org $organizationId has no time approvers, using time approver id -1")
            )
            EmployeeInfo(
                id = -1,
                personalDetails = PersonalDetails("", "", "", "", null),
                areBreaksPaid = false,
                lastClockedOutDate = null,
                lastClockedOutTimeZone = null,
                isMyWorker = false,
                isPendingLogin = false,
                isInvitationSent = true,
                isTimeApproverForWorker = false,
            )
        }

        return result
    }

    enum class EmployeeRole(val id: Int, val labelId: Int) {
        Worker(1, R.string.role_worker),
        Manager(2, R.string.role_manager),
        Admin(3, R.string.role_admin),
        ElvotecAdmin(4, R.string.role_internal_admin)
    }
}
